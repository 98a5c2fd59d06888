/*
 * Contract for computing time spans and offsets and for suspending calls that take a delay or a
 * span.
 */
package unnamed;

public interface TimeSpanSource {
    Object awaitDelay(long j, SuspendContinuation continuation);

    Object awaitSpan(long j, long j2, SuspendContinuation continuation);

    long computeSpan(int i, long j);

    long computeTimeOffset(int i, long j, long j2);
}
