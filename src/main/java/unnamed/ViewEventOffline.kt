package unnamed

/** The load could not start because the device is offline. */
object ViewEventOffline : ViewEventState() {
    override val isError: Boolean
        get() = true
}
