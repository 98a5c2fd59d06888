package unnamed

/** A failed load that the screen reports without a message. */
object ViewEventSilent : ViewEventState() {
    override val isError: Boolean
        get() = true
}
