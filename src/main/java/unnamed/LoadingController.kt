package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadingController(
    loadingScope: LifecycleCoroutineScope,
) {
    val loadingScope: CoroutineScope = loadingScope
    val loadQueue = ArrayDeque<MagazinePageLoader>()
    /**
     * Null when no load is running.
     */
    var loadingJob: Job? = null

    /**
     * Queues the page loader; the queued loaders are fetched one at a time, in the order queued.
     */
    fun enqueue(loader: MagazinePageLoader) {
        if (loader !in loadQueue) loadQueue.addLast(loader)
        if (loadingJob != null) return
        loadingJob = loadingScope.launch(start = CoroutineStart.LAZY) {
            try {
                while (loadQueue.isNotEmpty()) loadQueue.removeFirst().fetchPage()
            } finally {
                // A cancelled job ends after a newer one may have started: only clear our own.
                if (loadingJob === coroutineContext[Job]) loadingJob = null
            }
        }
        loadingJob?.start()
    }

    fun cancelAll() {
        loadQueue.clear()
        loadingJob?.cancel()
        loadingJob = null
    }
}
