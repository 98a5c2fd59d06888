package unnamed
import kotlinx.coroutines.sync.Mutex

import androidx.compose.ui.unit.Density

internal class SuspendingDensity(base: Density) : Density by base {
    var pendingMeasure = false
    var pendingLayout = false
    private val mutex = Mutex()

    // Waits for the lock to be released unless a flag is already set
    suspend fun awaitPending(): Boolean {
        if (pendingMeasure || pendingLayout) return pendingMeasure
        // Locking then unlocking only waits for any holder, such as clearPending, to release; this
        // call keeps no lock.
        mutex.lock()
        mutex.unlock(null)
        return pendingMeasure
    }

    // Takes the lock and leaves it held
    suspend fun clearPending() {
        mutex.lock()
        pendingMeasure = false
        pendingLayout = false
    }
}
