/*
 * Reacts to a retry by posting true to the shared state's retryRequested.
 */
package unnamed

class RetryEventHandler(
    val state: RetryState,
    retryEventBus: CacheTask
) : RetryListener {
    override fun onRetry() {
        state.retryRequested.post(true)
    }
}
