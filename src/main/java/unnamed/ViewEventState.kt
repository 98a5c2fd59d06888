package unnamed

/**
 * State of a screen's load as its observers see it: loading (ViewEventRefresh), loaded
 * (ViewEventSuccess and the screens' own loaded states) or failed (PageException, ViewEventSilent).
 */
abstract class ViewEventState {
    /** True while the load runs. */
    open val isLoading: Boolean
        get() = false

    /** True when the load failed. */
    open val isError: Boolean
        get() = false

    private var handled = false

    /** This state the first time it is asked for, so that a resubscribed observer does not handle it twice; null after. */
    fun getContentIfNotHandled(): ViewEventState? {
        if (handled) return null
        handled = true
        return this
    }
}
