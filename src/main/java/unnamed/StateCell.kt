package unnamed

/** A mutable cell shared between a coroutine and its callers; holds one value, null when empty. */
class StateCell {
    @JvmField
    var value: Any? = null
}
