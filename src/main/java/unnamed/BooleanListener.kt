package unnamed

/**
 * Receives a boolean value when it is known.
 */
fun interface BooleanListener {
    fun onValue(value: Boolean)
}
