/*
 * Binds a dispatch queue to a lifecycle. The observer is registered unless the lifecycle is
 * already destroyed; in that case the parent job is cancelled and release runs at once, marking
 * the queue finished and draining it.
 */
package unnamed

class LifecycleController(
    @JvmField val lifecycle: AppLifecycle,
    @JvmField val minState: AppLifecycleState,
    @JvmField val dispatchQueue: DispatchQueue,
    parentJob: ParentJob,
) {
    @JvmField
    val observer = IndexedObserver(1, this, parentJob)

    init {
        if (lifecycle.getCurrentState() == AppLifecycleState.DESTROYED) {
            parentJob.cancel(null)
            release()
        } else {
            lifecycle.addObserver(observer)
        }
    }

    fun release() {
        lifecycle.removeObserver(observer)
        val queue = dispatchQueue
        queue.finished = true
        queue.drainQueue()
    }
}
