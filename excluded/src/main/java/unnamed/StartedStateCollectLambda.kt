/*
 * Runs the observer's collect inside AdStrings.repeatOnLifecycle for Lifecycle.State.STARTED,
 * passing it the block's receiver.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

suspend fun startedStateCollect(lifecycleOwner: LifecycleOwner, flowCollector: StateObserver) {
    AdStrings.repeatOnLifecycle(lifecycleOwner, Lifecycle.State.STARTED) {
        flowCollector.collect(this)
    }
}
