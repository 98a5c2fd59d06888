package unnamed

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner

suspend fun startedStateCollect(lifecycleOwner: LifecycleOwner, flowCollector: StateObserver) {
    AdStrings.repeatOnLifecycle(lifecycleOwner, LifecycleState.STARTED) {
        // Collection restarts each time the owner reaches STARTED and is cancelled when it drops
        // below.
        flowCollector.collect(this)
    }
}
