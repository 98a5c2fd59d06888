package unnamed

/**
 * ServiceFactory's ids 84 (a CommentRepository over a BookmarkToggler that tracks through a
 * TrackingHelperAdapter) and 86 (a PlaybackController), with the AppComponent providers that build
 * them (orientationProvider, toastProvider), moved out line for line: no file reads those two
 * providers, and TrackingHelperAdapter and PlaybackController stand in no file. Out of the build.
 */
object ServiceFactoryUnreadRoles {
    fun <T> create(component: AppComponent, id: Int): T = when (id) {
            84 -> CommentRepository((component.storageProvider.get() as AccountHelper), (component.feedProvider.get() as BookmarkWorkScheduler), BookmarkToggler((component.contentProvider.get() as CommentApi), TrackingHelperAdapter((component.trackingProvider.get() as AnalyticsTracker)))) as T
            86 -> PlaybackController() as T
        else -> throw AssertionError(id)
    }

    class AppComponentProviders(self: AppComponent) {
        @JvmField val orientationProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 84))
        @JvmField val toastProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 86))
    }
}
