/*
 * Returns the fixed StateValue.DEFAULT for any context given to getState, and counts two holders
 * as equal when their states match.
 */
package unnamed

class DefaultStateHolder : StateSource {
    val state = StateValue.DEFAULT

    override fun getState(aList: StateContext): Any {
        return state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DefaultStateHolder && state == other.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
