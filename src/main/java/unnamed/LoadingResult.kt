package unnamed

/** An account operation still running. */
object LoadingResult : UiResult() {
    override val isLoading: Boolean
        get() = true
}
