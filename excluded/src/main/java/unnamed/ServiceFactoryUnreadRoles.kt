package unnamed

/**
 * ServiceFactory's ids 84 (a CommentRepository over a BookmarkToggler that tracks through a
 * TrackingHelperAdapter) and 86 (a PlaybackController), with the AppComponent providers that build
 * them (orientationProvider, toastProvider), moved out line for line: no file reads those two
 * providers, and TrackingHelperAdapter and PlaybackController stand in no file. Ids 12 (an
 * ArticleSync) and 66 (an ArticleAdapter over the ApiService) moved out the same way with
 * clockProvider and layoutProvider, which only the uncalled AppComponent builders read. Out of the build.
 */
object ServiceFactoryUnreadRoles {
    fun <T> create(component: AppComponent, id: Int): T = when (id) {
            84 -> CommentRepository((component.storageProvider.get() as AccountHelper), (component.feedProvider.get() as BookmarkWorkScheduler), BookmarkToggler((component.contentProvider.get() as CommentApi), TrackingHelperAdapter((component.trackingProvider.get() as AnalyticsTracker)))) as T
            86 -> PlaybackController() as T
            12 -> ArticleSync(AppDatabaseSchema(), (component.storageProvider.get() as AccountHelper), (component.readerProvider.get() as BuildEnvironment)) as T
            66 -> ArticleAdapter((component.notificationProvider.get() as ApiService)) as T
        else -> throw AssertionError(id)
    }

    class AppComponentProviders(self: AppComponent) {
        @JvmField val orientationProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 84))
        @JvmField val toastProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 86))
        @JvmField val clockProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 12))
        @JvmField val layoutProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 66))
    }
}
