package unnamed

/** A screen (activity or fragment) whose page view is tracked once it is shown. */
interface TrackedScreen {
    /** What the page-view hit reports for this screen, built on first use; null for screens that report none. */
    val screenData: Lazy<Any?>?
        get() = null
    var trackingHelper: AppScope
    var navigator: NavigationHelper?

    /** Called once the screen is shown to the user. */
    fun markVisible()

    /** Whether the screen has been shown since it was last resumed. */
    fun isReady(): Boolean
}
