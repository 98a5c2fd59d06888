package unnamed

/**
 * Something running that a click or a dialog cancel stops.
 */
interface Canceller {
    fun cancel()
}
