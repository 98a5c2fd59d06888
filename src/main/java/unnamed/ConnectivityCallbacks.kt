package unnamed

import java.lang.ref.WeakReference

/**
 * Keeps the online state for an image loader, held weakly through [ownerRef]; once the loader is
 * gone, [shutdown] stops the network watching.
 */
class ConnectivityCallbacks(owner: Any) {

    @JvmField
    val ownerRef = WeakReference(owner)

    @Volatile
    var isOnline: Boolean = true

    /**
     * The watcher that reports network changes here, set by whoever starts it.
     */
    var networkChecker: ConnectivityChecker? = null

    var isShutdown: Boolean = false
        private set

    @Synchronized
    fun shutdown() {
        if (isShutdown) return
        isShutdown = true
        networkChecker?.shutdown()
        ownerRef.clear()
    }
}
