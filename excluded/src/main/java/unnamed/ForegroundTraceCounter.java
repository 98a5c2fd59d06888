/*
 * Counter subclass whose name is the Firebase Performance key for counting foreground trace
 * events.
 */
package unnamed;

public final class ForegroundTraceCounter extends CounterBase {
    public static ForegroundTraceCounter instance;

    @Override // unnamed.CounterBase
    public final String getCounterName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
