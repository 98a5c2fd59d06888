/*
 * Runs a suspending block through runInScope, wrapped together with the delay and this runner, and
 * rethrows any AbortSignal this runner doesn't own.
 */
package unnamed

class SuspendRunner(exclusive: Boolean) {

    val scope = ExclusiveRunner(this, exclusive)

    suspend fun runCatchingSuspend(delayMillis: Int, block: suspend () -> Unit) {
        try {
            runInScope(ScopedRetryLambda(this, delayMillis, block, null))
        } catch (signal: AbortSignal) {
            // Only aborts raised by this runner are swallowed.
            if (signal.owner !== this) {
                throw signal
            }
        }
    }
}
