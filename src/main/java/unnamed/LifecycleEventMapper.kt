/*
 * Maps lifecycle states to the events that move into, out of or up from them. States that no event
 * fits give null.
 */
package unnamed

import androidx.lifecycle.Lifecycle

object LifecycleEventMapper {
    /**
     * Gives the event that arrives in the state, e.g. STARTED gives ON_START, while INITIALIZED
     * gives null.
     */
    fun upEvent(state: Lifecycle.State): Lifecycle.Event? {
        return when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
    }

    /**
     * Gives the event that leaves the state downward, e.g. RESUMED gives ON_PAUSE.
     */
    fun downEvent(state: Lifecycle.State): Lifecycle.Event? {
        return when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
            else -> null
        }
    }

    /**
     * Gives the event one step up from the state, e.g. CREATED gives ON_START, while RESUMED gives
     * null.
     */
    fun upFromState(state: Lifecycle.State): Lifecycle.Event? {
        return when (state) {
            Lifecycle.State.INITIALIZED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_START
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
    }
}
