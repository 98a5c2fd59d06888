package unnamed

/** The load is running. */
object ViewEventRefresh : ViewEventState() {
    override val isLoading: Boolean
        get() = true
}
