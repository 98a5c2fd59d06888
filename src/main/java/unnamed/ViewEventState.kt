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
}
