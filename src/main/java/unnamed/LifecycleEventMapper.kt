package unnamed

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent

object LifecycleEventMapper {
    /**
     * The event that enters the given state from below, e.g. STARTED gives ON_START.
     */
    fun upEvent(state: LifecycleState): LifecycleEvent? {
        return when (state) {
            LifecycleState.CREATED -> LifecycleEvent.ON_CREATE
            LifecycleState.STARTED -> LifecycleEvent.ON_START
            LifecycleState.RESUMED -> LifecycleEvent.ON_RESUME
            else -> null
        }
    }

    /**
     * The event that leaves the given state downward, e.g. RESUMED gives ON_PAUSE.
     */
    fun downEvent(state: LifecycleState): LifecycleEvent? {
        return when (state) {
            LifecycleState.CREATED -> LifecycleEvent.ON_DESTROY
            LifecycleState.STARTED -> LifecycleEvent.ON_STOP
            LifecycleState.RESUMED -> LifecycleEvent.ON_PAUSE
            else -> null
        }
    }

    /**
     * The event that moves up out of the given state.
     */
    fun upFromState(state: LifecycleState): LifecycleEvent? {
        return when (state) {
            LifecycleState.INITIALIZED -> LifecycleEvent.ON_CREATE
            LifecycleState.CREATED -> LifecycleEvent.ON_START
            LifecycleState.STARTED -> LifecycleEvent.ON_RESUME
            else -> null
        }
    }
}
