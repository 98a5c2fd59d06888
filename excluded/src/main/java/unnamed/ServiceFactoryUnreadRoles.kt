package unnamed

/**
 * ServiceFactory's id 86 (a PlaybackController), with the AppComponent provider that builds it
 * (toastProvider), moved out line for line: no file reads that provider, and PlaybackController
 * stands in no file. Ids 12 (an
 * ArticleSync) and 66 (an ArticleAdapter over the ApiService) moved out the same way with
 * clockProvider and layoutProvider, which only the uncalled AppComponent builders read. Ids 50 (a
 * six-argument BrandSetup, a name that the program's files give to the brand's configuration
 * interface: only the uncalled builders read imageLoaderProvider, as a page BookmarkRepository),
 * 76 (AppInfoFactory over the tracker and InAppHelper) and 88 (TrackerFactory over a DataContext),
 * other versions' constructors, moved out the same way with imageLoaderProvider, sponsorProvider
 * and drawerProvider. Out of the build.
 */
object ServiceFactoryUnreadRoles {
    fun <T> create(component: AppComponent, id: Int): T = when (id) {
            86 -> PlaybackController() as T
            12 -> ArticleSync(AppDatabaseSchema(), (component.storageProvider.get() as AccountHelper), (component.readerProvider.get() as BuildEnvironment)) as T
            66 -> ArticleAdapter((component.notificationProvider.get() as ApiService)) as T
            50 -> BrandSetup((component.eventProvider.get() as DataService), (component.syncProvider.get() as CatalogRepository), AppDispatchers(), (component.navigatorProvider.get() as ContentSync), (component.notificationProvider.get() as ApiService), (component.billingProvider.get() as ConnectionChecker)) as T
            76 -> AppInfoFactory((component.trackingProvider.get() as AnalyticsTracker), (component.uiProvider.get() as InAppHelper)) as T
            88 -> TrackerFactory((component.featureFlagProvider.get() as DataContext)) as T
        else -> throw AssertionError(id)
    }

    class AppComponentProviders(self: AppComponent) {
        @JvmField val toastProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 86))
        @JvmField val clockProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 12))
        @JvmField val layoutProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 66))
        @JvmField val imageLoaderProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 50))
        @JvmField val sponsorProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 76))
        @JvmField val drawerProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 88))
    }
}
