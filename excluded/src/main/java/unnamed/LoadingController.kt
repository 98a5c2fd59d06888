package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope

class LoadingController(
    loadingScope: LifecycleCoroutineScope,
) {
    val loadingScope: CoroutineScope = loadingScope
    val loadQueue = LoadQueue<Any?>()
    /**
     * Null when no load is running.
     */
    var loadingJob: SdkConfig? = null
}
