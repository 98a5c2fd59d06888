/*
 * Builds the app's dependencies on demand: each ServiceFactory instance is a Provider bound to one
 * integer id, and get() runs the branch for that id. Each branch takes its inputs from the shared
 * AppComponent, mostly through its other Provider fields, casts each to a concrete type, and
 * returns the result through an unchecked cast to T. Nothing in the factory caches results, so
 * every get() call runs the whole branch again. Context-based branches require
 * component.contextHolder to already hold a context. The contact branch also writes process-wide
 * state in ContactState and ContactApiClient.
 */
package unnamed
import androidx.preference.PreferenceManager
import dagger.internal.Preconditions
import dagger.hilt.android.internal.Contexts

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.bliss.account.LoginStateWatcher
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.helpers.IssueHelper
import tv.zenbetix.contact.data.network.RestInterface
import contact.sdk.core.ContactApiClient
import contact.sdk.core.ContactSetupBuilder
import contact.sdk.core.ContactState
import java.util.regex.Pattern
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider
import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/**
 * The id alone picks what get() builds, so the caller must ask for the T that matches its id.
 * Because T is erased, the unchecked casts below cannot fail inside this class; a mismatch shows
 * up as a ClassCastException where the caller first uses the value.
 */
class ServiceFactory<T>(val component: AppComponent, val id: Int) : Provider<T> {

    /**
     * The result is built fresh on every call; sharing one instance between callers must happen
     * outside this class. An id with no branch (for example 12, 50 or 66) reaches the else case
     * and throws AssertionError carrying that id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // The feed database branch stores News.readingTime (an Int in the model, INTEGER in the
        // table) through this adapter.
        val readingTimeAdapter = IntColumnAdapter
        // Both scopes are read on every call, even for branches that ignore them; daggerModule is
        // used by ids 17, 28 and 29, appModule only by id 2.
        val daggerModule = component.ioScope
        val appModule = component.coroutineScope
        // Within one branch, Kotlin evaluates constructor arguments left to right, so the
        // providers are called in argument order. A provider that returns something other than the
        // cast type throws ClassCastException here, before anything is constructed.
        return when (id) {
            // IndexedFactory keeps a reference to this ServiceFactory together with an index; ids
            // 63, 64 and 65 create the same wrapper with indices 1, 2 and 3.
            0 -> IndexedFactory(this, 0) as T
            // PeriodicRefresher is constructed inline around the SubscriptionRepository from
            // retrofitProvider rather than taken from a provider, so each BookmarkSyncManager gets
            // a refresher of its own.
            1 -> BookmarkSyncManager((component.navigationProvider.get() as Repository2), (component.feedProvider.get() as BookmarkWorkScheduler), PeriodicRefresher((component.retrofitProvider.get() as SubscriptionRepository)), component.createCallbackAdapter()) as T
            // The PMC value from the component is passed to initPmc together with the coroutine
            // scope read before the switch.
            2 -> NetworkModule.initPmc(appModule, component.pmc()) as T
            // The context is passed through Preconditions.checkNotNull, so a component without a
            // context fails here, when the dependency is built, not later inside the created
            // object.
            3 -> ApiHelper(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            4 -> AppConfig(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.clientProvider.get() as ClientInfo)) as T
            5 -> ClientInfo() as T
            // The analytics config is built anew by a static helper on every call instead of being
            // taken from a provider.
            6 -> NewsTracker(Preconditions.checkNotNull<Context>(component.contextHolder.context), AppComponent.createAnalyticsConfig(component), (component.cacheProvider.get() as PushHelper)) as T
            7 -> NetworkModule.provideStore(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            8 -> PushHelper() as T
            9 -> NetworkModule.provideDefaultOkHttpClient(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.clientProvider.get() as ClientInfo)) as T
            10 -> BookmarkWorkScheduler(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            11 -> SubscriptionRepository(AppComponent.createNetworkStatusMonitor(component)) as T
            13 -> BlissSetupHolder(component.kioskViewModelFactoryProvider.get()) as T
            14 -> ProviderSupport(this) as T
            // DataService gathers nine collaborators; most of them are built on the AppDatabase
            // from resourceProvider, so that provider is called several times while one
            // DataService is being constructed.
            15 -> DataService((component.resourceProvider.get() as AppDatabase), (component.kioskProvider.get() as IssueRepository3), (component.viewModelProvider.get() as FeedDao), (component.issueCache.get() as MagazineRepository2), (component.articleProvider.get() as ArticleDataSource), (component.bookProvider.get() as IssueRepository), (component.magazineProvider.get() as TitleRepository), (component.pushProvider.get() as IssueDatabaseHolder), (component.analyticsProvider.get() as DatabaseHelper)) as T
            16 -> NetworkModule.provideDatabase(AppComponent.createDatabase(component), (component.iconProvider.get() as Moshi)) as T
            17 -> NetworkModule.provideMoshi(daggerModule) as T
            // Each AppDispatchers() call here and in later branches creates a separate instance;
            // no two dependencies share one through this factory.
            18 -> IssueRepository3((component.resourceProvider.get() as AppDatabase), (component.issueCache.get() as MagazineRepository2), AppDispatchers()) as T
            19 -> MagazineRepository2((component.resourceProvider.get() as AppDatabase), (component.issuesRepository.get() as IssueUrlBuilder), AppDispatchers()) as T
            20 -> IssueUrlBuilder((component.readerProvider.get() as BuildEnvironment)) as T
            21 -> FeedDao((component.resourceProvider.get() as AppDatabase), AppDispatchers()) as T
            22 -> ArticleDataSource((component.resourceProvider.get() as AppDatabase), AppDispatchers()) as T
            23 -> IssueRepository((component.resourceProvider.get() as AppDatabase), AppDispatchers()) as T
            24 -> TitleRepository((component.resourceProvider.get() as AppDatabase), (component.viewModelProvider.get() as FeedDao), AppDispatchers()) as T
            25 -> IssueDatabaseHolder((component.resourceProvider.get() as AppDatabase), (component.issueCache.get() as MagazineRepository2), AppDispatchers()) as T
            26 -> {
                (component.resourceProvider.get() as AppDatabase)
                AppDispatchers()
                DatabaseHelper() as T
            }
            27 -> CatalogRepository((component.notificationProvider.get() as ApiService), (component.navigatorProvider.get() as ContentSync)) as T
            28 -> NetworkModule.provideApiService(daggerModule, (component.searchProvider.get() as OkHttpClient), (component.favoriteProvider.get() as Retrofit.Builder)) as T
            // The resulting client is layered on the OkHttpClient from settingsProvider and gets
            // the SourceIdInterceptor from tagProvider.
            29 -> NetworkModule.provideOkHttpClient(daggerModule, Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.settingsProvider.get() as OkHttpClient), (component.tagProvider.get() as SourceIdInterceptor)) as T
            // readerProvider.get() is called twice, once for the interceptor and once for the
            // ApiRetrofitHelper it wraps.
            30 -> SourceIdInterceptor((component.readerProvider.get() as BuildEnvironment), ApiRetrofitHelper((component.readerProvider.get() as BuildEnvironment))) as T
            31 -> {
                val envHelper = (component.readerProvider.get() as BuildEnvironment)
                val parser = (component.iconProvider.get() as Moshi)
                // The builder is returned unbuilt, carrying only a base URL and the Moshi
                // converter; whoever receives it must add anything else and call build().
                val builder = Retrofit.Builder()
                // The base URL depends on the configured environment
                builder.baseUrl(
                        when (envHelper.environment) {
                            "staging" -> "https://integration-api.store.example/integration/"
                            "development" -> "https://dev-api.store.example/dev/"
                            else -> "https://api.store.example/prod/"
                        }
                )
                if (parser == null) {
                    throw NullPointerException("moshi == null")
                }
                // Retrofit tries converter factories in the order they were added, so converters
                // added later by a consumer of this builder come after Moshi.
                builder.addConverterFactory(MoshiConverterFactory.create(parser))
                builder as T
            }
            // ContentSync is built from the shared DataService, the SubWarningPrefs and the
            // IssueRightsRepository, each fetched through its provider.
            32 -> ContentSync((component.eventProvider.get() as DataService), (component.paywallProvider.get() as SubWarningPrefs), AppDispatchers(), (component.sharingProvider.get() as IssueRightsRepository)) as T
            33 -> SubWarningPrefs(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.offlineProvider.get() as SharedPreferences)) as T
            // This yields the app's default SharedPreferences file; ids 33 and 73 take their
            // SharedPreferences from offlineProvider instead.
            34 -> Preconditions.checkNotNull(PreferenceManager.getDefaultSharedPreferences(Preconditions.checkNotNull<Context>(component.contextHolder.context))) as T
            35 -> IssueRightsRepository((component.resourceProvider.get() as AppDatabase), AppDispatchers(), (component.eventProvider.get() as DataService)) as T
            // AccountReceiptSender depends on PurchaseStore and CatalogRepository, which in turn
            // use ApiService, so building it pulls in a large part of the network and billing
            // graph.
            36 -> AccountReceiptSender((component.clientProvider.get() as ClientInfo), AppDispatchers(), (component.videoProvider.get() as PurchaseStore), (component.navigatorProvider.get() as ContentSync), (component.paywallProvider.get() as SubWarningPrefs), (component.uiProvider.get() as InAppHelper), (component.storageProvider.get() as AccountHelper), (component.sharingProvider.get() as IssueRightsRepository), (component.syncProvider.get() as CatalogRepository)) as T
            37 -> PurchaseStore((component.notificationProvider.get() as ApiService), (component.uiProvider.get() as InAppHelper), (component.sharingProvider.get() as IssueRightsRepository), (component.storageProvider.get() as AccountHelper)) as T
            // A new MultiRoleAdapter wrapping the SubscriptionRepository is created for each
            // InAppHelper.
            38 -> InAppHelper(Preconditions.checkNotNull<Context>(component.contextHolder.context), AppDispatchers(), (component.tabProvider.get() as BillingConfig), MultiRoleAdapter(9, (component.retrofitProvider.get() as SubscriptionRepository))) as T
            39 -> BillingConfig() as T
            // setOf returns a set that keeps insertion order, so the handlers are iterated in the
            // order written here. If two providers returned equal handlers, the set would hold
            // only one of them.
            40 -> NavigationHelper((component.brandConfigProvider.get() as BrandSetup), setOf(DefaultUriHandler(), (component.readingProgressProvider.get() as UriHandler), (component.subscriptionProvider.get() as UriHandler), OfferUriHandler())) as T
            41 -> DeepLinkResolver((component.brandConfigProvider.get() as BrandSetup)) as T
            // RegexHelper matches article paths with this pattern, which it compiles itself; a
            // pattern that fails to compile would still throw here.
            42 -> {
                val regexHelper = RegexHelper()
                Pattern.compile("^/.*-[0-9]+\$")
                regexHelper as T
            }
            // The click listener comes from a component factory method and is created per
            // IssueListConfig.
            43 -> IssueListConfig(ListBuilder2(23), component.createIssueClickListener()) as T
            44 -> ArticleRepository((component.eventProvider.get() as DataService), (component.notificationProvider.get() as ApiService), (component.billingProvider.get() as ConnectionChecker), (component.sectionProvider.get() as IssueStore), AppDispatchers(), (component.thumbnailProvider.get() as IssueHelper)) as T
            45 -> ConnectionChecker(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            46 -> IssueStore(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.readingSessionProvider.get() as FileCacheManager)) as T
            47 -> FileCacheManager(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.eventProvider.get() as DataService)) as T
            // IssueHelper takes eleven arguments, including IssueDownloader from pageProvider,
            // which in turn needs IssueStore and FileCacheManager. All of them are resolved before
            // IssueHelper is constructed.
            48 -> IssueHelper(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.sectionProvider.get() as IssueStore), (component.issuesRepository.get() as IssueUrlBuilder), (component.eventProvider.get() as DataService), (component.notificationProvider.get() as ApiService), (component.navigatorProvider.get() as ContentSync), (component.pageProvider.get() as IssueDownloader), (component.storageProvider.get() as AccountHelper), AppDispatchers(), (component.videoProvider.get() as PurchaseStore), (component.sharingProvider.get() as IssueRightsRepository)) as T
            49 -> IssueDownloader(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.readingSessionProvider.get() as FileCacheManager), (component.sectionProvider.get() as IssueStore), (component.paywallProvider.get() as SubWarningPrefs), (component.eventProvider.get() as DataService), (component.settingsProvider.get() as OkHttpClient), AppDispatchers()) as T
            51 -> ScreenViewModel((component.eventProvider.get() as DataService), (component.syncProvider.get() as CatalogRepository), AppDispatchers()) as T
            52 -> ReadItLaterBookmarkType() as T
            53 -> IssueSyncRepository((component.eventProvider.get() as DataService), (component.notificationProvider.get() as ApiService), AppDispatchers(), (component.feedProvider.get() as BookmarkWorkScheduler), (component.thumbnailProvider.get() as IssueHelper), (component.billingProvider.get() as ConnectionChecker)) as T
            // FeedRepository and FeedDatabase below both use the FeedCategory and FeedVideo
            // providers, so each of these gets its own instances unless those providers share
            // them.
            54 -> FeedRepository((component.ratingProvider.get() as FeedDatabase), (component.userProvider.get() as TrackerSync), (component.flagProvider.get() as FeedVideo), (component.readInProgressRepository.get() as FeedCategory), AppDispatchers()) as T
            55 -> FeedDatabase((component.pageBookmarkRepository.get() as NewsDatabase), (component.readInProgressRepository.get() as FeedCategory), (component.flagProvider.get() as FeedVideo), AppDispatchers()) as T
            56 -> {
                val context = Preconditions.checkNotNull<Context>(component.contextHolder.context)
                // Each call opens a new AndroidSqliteDriver on the file "feed.db", using
                // FeedDatabaseSchema to create or migrate it; callers that want one connection
                // must reuse the returned database.
                val driver = AndroidSqliteDriver(FeedDatabaseSchema, context, "feed.db")
                // The category column is stored through EnumColumnAdapter, which writes each enum
                // constant by its name, so renaming a CategoryType constant breaks reading
                // existing rows.
                val categoryAdapter = CategoryAdapter(EnumColumnAdapter<CategoryType>())
                // Both date columns use the same OffsetDateTimeColumnAdapter object.
                val publicationDateAdapter = OffsetDateTimeColumnAdapter
                val modificationDateAdapter = OffsetDateTimeColumnAdapter
                val authorsAdapter = AuthorsAdapter()
                val newsAdapter = NewsAdapter()
                // All four NewsAdapter columns are assigned before the adapter is passed to
                // FeedDatabaseImpl, so they are set before any row is read or written through it.
                newsAdapter.publicationDateAdapter = publicationDateAdapter
                newsAdapter.modificationDateAdapter = modificationDateAdapter
                newsAdapter.readingTimeAdapter = readingTimeAdapter
                newsAdapter.authorsAdapter = authorsAdapter
                FeedDatabaseImpl(driver, categoryAdapter, newsAdapter, NewsToTagAdapter(IntColumnAdapter), SectionColumnAdapters(), VideoAdapter(1)) as T
            }
            57 -> FeedCategory((component.pageBookmarkRepository.get() as NewsDatabase), AppDispatchers()) as T
            58 -> FeedVideo((component.pageBookmarkRepository.get() as NewsDatabase), AppDispatchers()) as T
            59 -> TrackerSync(AppContext(Preconditions.checkNotNull<Context>(component.contextHolder.context))) as T
            // checkNotNull makes the branch throw at build time if trackerConfig has not been set
            // in appStateStore; ids 61, 92 and 95 do the same check on their own configs.
            60 -> TrackerRepository((component.sessionProvider.get() as ServiceConfig), (component.downloadQueueProvider.get() as ContentRepository), Preconditions.checkNotNull(component.appStateStore.trackerConfig)) as T
            61 -> ApiContentRepository(Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.settingsProvider.get() as OkHttpClient), Preconditions.checkNotNull(component.appStateStore.contentConfig)) as T
            62 -> ReadItLaterPageConverter() as T
            63 -> IndexedFactory(this, 1) as T
            64 -> IndexedFactory(this, 2) as T
            65 -> IndexedFactory(this, 3) as T
            67 -> ReaderEventQueue(AppDispatchers(), (component.imageProvider.get() as ReaderTrackingDb)) as T
            68 -> {
                val context = Preconditions.checkNotNull<Context>(component.contextHolder.context)
                val moshi = (component.iconProvider.get() as Moshi)
                // A separate SQLite file, "ReaderTracking.db", is opened on every call, apart from
                // the feed database.
                val driver = AndroidSqliteDriver(ReaderTrackingSchema, context, "ReaderTracking.db")
                // The tracker-events column adapter wraps a Moshi-based column adapter built on
                // the Moshi from iconProvider.
                val trackerEventsAdapter = EventChannelFactory(MoshiColumnAdapter(moshi, 1))
                ReaderTrackingDatabase(driver, trackerEventsAdapter) as T
            }
            69 -> LoginStateWatcher((component.storageProvider.get() as AccountHelper), (component.trackingProvider.get() as AnalyticsTracker)) as T
            70 -> PlanPurchaseHandler((component.brandConfigProvider.get() as BrandSetup), Preconditions.checkNotNull<Context>(component.contextHolder.context), (component.storageProvider.get() as AccountHelper)) as T
            // The Application is obtained from the held context and null-checked. sessionId is
            // read as a value at build time, and a new subscription checker is created for each
            // AdsInitializer.
            71 -> AdsInitializer(AppDispatchers(), (component.consentProvider.get() as ConsentReader), (component.brandConfigProvider.get() as BrandSetup), (component.pushTokenProvider.get() as RemoteConfig), (component.deepLinkProvider.get() as PreferencesStore), AppComponent.newSubscriptionChecker(component), component.sessionId, (component.clientProvider.get() as ClientInfo), Preconditions.checkNotNull(Contexts.getApplication(component.contextHolder.context))) as T
            72 -> LegalUrlActivity() as T
            73 -> PreferencesStore((component.offlineProvider.get() as SharedPreferences)) as T
            74 -> DataContext(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            75 -> AppInfoFactory(Preconditions.checkNotNull<Context>(component.contextHolder.context), AppDatabaseSchema()) as T
            77 -> MainCreateActionsImpl((component.storageProvider.get() as AccountHelper), (component.cookieProvider.get() as ConsentConfig), (component.trackerProvider.get() as RatingHelper), (component.remoteConfigProvider.get() as AdsInitializerContract)) as T
            78 -> ConsentConfig(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            79 -> RatingHelper() as T
            80 -> ThemeHelper((component.featureFlagProvider.get() as DataContext)) as T
            81 -> ArticlePresenter((component.eventProvider.get() as DataService), (component.issueCache.get() as MagazineRepository2), (component.imageCacheProvider.get() as ArticleRepository), (component.bookmarkRepository.get() as ScreenViewModel), (component.storageProvider.get() as AccountHelper), component.deferredHolder.get(), (component.feedProvider.get() as BookmarkWorkScheduler)) as T
            82 -> PageLoader2((component.eventProvider.get() as DataService), (component.thumbnailProvider.get() as IssueHelper), (component.notificationProvider.get() as ApiService), AppDispatchers(), (component.billingProvider.get() as ConnectionChecker), (component.issueCache.get() as MagazineRepository2), (component.zoomProvider.get() as ContentBinding)) as T
            // Guava's ImmutableMap rejects null keys and values, and this map holds one entry, so
            // the binding has a handler only for ContentMediaType.Picture.
            83 -> ContentBinding(ImmutableMap.of(ContentMediaType.Picture, FormatHandler())) as T
            // BookmarkToggler is built inline around CommentApi, with a tracking adapter wrapping
            // the AnalyticsTracker, so each CommentRepository gets its own toggler.
            84 -> CommentRepository((component.storageProvider.get() as AccountHelper), (component.feedProvider.get() as BookmarkWorkScheduler), BookmarkToggler((component.contentProvider.get() as CommentApi), TrackingHelperAdapter((component.trackingProvider.get() as AnalyticsTracker)))) as T
            85 -> ResourceHelper(Preconditions.checkNotNull<Context>(component.contextHolder.context)) as T
            87 -> TrackerPreferences() as T
            // Like ProviderSupport at id 14, SubscriptionProvider keeps this factory and can call
            // back into it.
            89 -> SubscriptionProvider(this) as T
            90 -> ShareHelper((component.downloadQueueProvider.get() as ContentRepository)) as T
            91 -> ShareManager(Preconditions.checkNotNull<Context>(component.contextHolder.context), AppDispatchers(), (component.brandConfigProvider.get() as BrandSetup)) as T
            92 -> NewsSetupRepository((component.downloadQueueProvider.get() as ContentRepository), Preconditions.checkNotNull(component.appStateStore.newsSetupConfig)) as T
            93 -> {
                val contactFormSetup = (component.brandConfigProvider.get() as BrandSetup)
                val okHttpClient = (component.settingsProvider.get() as OkHttpClient)
                // Configures the contact SDK, then creates its REST interface
                val setup = ContactSetupBuilder()
                // The brand config is cast to AppConfig, so a BrandSetup of another type throws
                // ClassCastException here.
                setup.appId = (contactFormSetup as AppConfig).contactAppId
                setup.okhttp = okHttpClient
                setup.url = "https://contact.service.example"
                // The !! throws NullPointerException when contactAppId is null, before any
                // ContactState field is written.
                ContactState.appId = setup.appId!!
                ContactState.okhttp = setup.okhttp
                // tag, label and extras are copied from the builder unchanged, because this branch
                // never sets them.
                ContactState.tag = setup.tag
                ContactState.endpoint = setup.url
                ContactState.label = setup.label
                ContactState.extraInfo = setup.extras
                val apiClient = ContactApiClient
                val retrofitBuilder = Retrofit.Builder()
                // ContactState.endpoint and ContactState.okhttp must be set above before they are
                // read here. Retrofit uses the OkHttp client as its call factory and Gson for
                // conversion, unlike the Moshi-based API builder.
                retrofitBuilder.baseUrl(ContactState.endpoint)
                retrofitBuilder.callFactory(ContactState.okhttp)
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
                val retrofit = retrofitBuilder.build()
                // restInterface is assigned before ContactState.restService is pointed at
                // ContactApiClient. Each call overwrites these process-wide fields, so the most
                // recent get() wins.
                ContactApiClient.restInterface = retrofit.create(RestInterface::class.java)
                ContactState.restService = apiClient
                ContactInitializer() as T
            }
            // WebStateHolder combines the brand setup and the build environment, each fetched
            // through its provider, with its own AppDispatchers.
            94 -> WebStateHolder(Preconditions.checkNotNull<Context>(component.contextHolder.context), AppDispatchers(), (component.brandConfigProvider.get() as BrandSetup), (component.readerProvider.get() as BuildEnvironment)) as T
            // The ServiceConfig and ContentRepository come from the same providers as
            // TrackerRepository at id 60, and categoryConfig must be present in appStateStore.
            95 -> CategoryLoader((component.sessionProvider.get() as ServiceConfig), (component.downloadQueueProvider.get() as ContentRepository), Preconditions.checkNotNull(component.appStateStore.categoryConfig)) as T
            else -> throw AssertionError(id)
        }
    }
}
