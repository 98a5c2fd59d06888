/*
 * Handles lifecycle events in one of three ways chosen by kind, and casts receiver and argument to
 * the types that way expects. Kind 0 removes a provider from its host on destroy. Kind 1 pauses,
 * resumes or finishes a controller's dispatch queue as the owner's state changes. Any other kind
 * marks a navigation back-stack entry's transition complete.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import java.util.Objects

/**
 * Lifecycle observer whose reaction is selected by [kind]; [receiver] and [argument] hold the
 * captured objects of the selected variant.
 */
class LifecycleObserverAdapter(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {
        when (kind) {
            0 -> {
                val host = receiver as ProviderHost
                val provider = argument as HostedProvider
                if (event == LifecycleEvent.ON_DESTROY) {
                    host.removeProvider(provider)
                }
            }
            1 -> {
                val controller = receiver as LifecycleController
                val parentJob = argument as Job
                // The parent job is cancelled before the controller is finished.
                if (source.lifecycle.currentState == LifecycleState.DESTROYED) {
                    parentJob.cancel(null)
                    controller.finish()
                } else {
                    val dispatchQueue = controller.dispatchQueue
                    // States compare in declaration order. For example, if minState is STARTED, an
                    // owner at CREATED pauses the queue, and reaching STARTED or RESUMED unpauses
                    // it and drains the waiting work.
                    if (source.lifecycle.currentState < controller.minState) {
                        dispatchQueue.paused = true
                    } else if (dispatchQueue.paused) {
                        // Resuming a finished queue throws IllegalStateException instead of
                        // draining it.
                        check(!dispatchQueue.finished) { "Cannot resume a finished dispatcher" }
                        dispatchQueue.paused = false
                        dispatchQueue.drainQueue()
                    }
                }
            }
            else -> {
                val navigator: Navigator = receiver as FragmentNavigator
                val entry = argument as NavBackStackEntry
                // On resume, the entry is marked complete only while it is still in the list of
                // transitions in progress.
                if (event == LifecycleEvent.ON_RESUME &&
                    (navigator.state.transitionsInProgress.stateFlow.value as List<*>).contains(entry)
                ) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Objects.toString(entry)
                        Objects.toString(source)
                    }
                    navigator.state.markTransitionComplete(entry)
                }
                // On destroy, the entry is marked complete whether or not it is still in progress.
                if (event == LifecycleEvent.ON_DESTROY) {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Objects.toString(entry)
                        Objects.toString(source)
                    }
                    navigator.state.markTransitionComplete(entry)
                }
            }
        }
    }
}
