package unnamed
import androidx.preference.PreferenceManager
import dagger.internal.Preconditions

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.google.gson.Gson
import com.telsanex.avengers.helpers.MainCreateActionsImpl
import com.telsanex.bliss.account.LoginStateWatcher
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.helpers.IssueHelper
import tv.zenbetix.contact.data.network.RestInterface
import java.util.regex.Pattern
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

/**
 * Builds one dependency per integer id for the given component; the id fixes which object get()
 * returns, so ids must stay stable and every id handed out must have a branch here.
 */
class ServiceFactory<T>(val component: AppComponent, val id: Int) : Provider<T> {

    /**
     * Each branch returns a concrete type cast to T unchecked, so a caller that pairs an id with
     * the wrong T fails only later, with a ClassCastException where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Read once per call so the feed database branch can wire the shared reading-time adapter
        // into its news adapter.
        val readingTimeAdapter = AppDataModule.READING_TIME_ADAPTER
        val daggerModule = component.daggerModule
        val appModule = component.moduleInstance
        // Ids not listed fall through to the AssertionError at the end, which carries the unknown
        // id.
        return when (id) {
            // Ids 0, 63, 64 and 65 return IndexedFactory wrappers around this factory, indexed 0
            // to 3, so the instance those wrappers build depends on how IndexedFactory reads that
            // index.
            0 -> IndexedFactory(this, 0) as T
            1 -> BookmarkSyncManager(component.repository2.get(), component.bookmarkWorkScheduler.get(), CompositeHelper(component.subscriptionRepository.get()), component.createCallbackAdapter()) as T
            2 -> NetworkModule.initPmc(appModule, component.pmc()) as T
            // The context is passed through Preconditions.checkNotNull, so a component without a
            // context fails here, when the dependency is built, not later inside the created
            // object.
            3 -> ApiHelper(Preconditions.checkNotNull(component.contextModule.context)) as T
            4 -> AppConfig(Preconditions.checkNotNull(component.contextModule.context), component.clientInfo.get()) as T
            5 -> ClientInfo() as T
            6 -> NewsTracker(Preconditions.checkNotNull(component.contextModule.context), component.readerStore(), component.cookieStore.get()) as T
            7 -> NetworkModule.provideStore(Preconditions.checkNotNull(component.contextModule.context)) as T
            8 -> CookieStorage(component.createDatabase()) as T
            9 -> NetworkModule.provideDefaultOkHttpClient(Preconditions.checkNotNull(component.contextModule.context), component.clientInfo.get()) as T
            10 -> BookmarkWorkScheduler(Preconditions.checkNotNull(component.contextModule.context)) as T
            11 -> SubscriptionRepository(component.dataHolder()) as T
            12 -> EventChannelFactory(AppDatabaseSchema(), component.accountHelper.get(), component.environmentHelper.get()) as T
            13 -> BlissSetupHolder(component.viewModelFactory()) as T
            14 -> AccountFlowProvider(this) as T
            // Everything listed is fetched through the component's providers, so building this
            // object also builds any of those dependencies not yet created.
            15 -> DataService(component.appDatabase2.get(), component.issueDataFactory.get(), component.feedDao.get(), component.magazineRepository2.get(), component.articleDataSource.get(), component.issueRepository.get(), component.titleRepository.get(), component.issueDatabaseHolder.get(), component.readerDb.get()) as T
            16 -> NetworkModule.provideDatabase(component.sqlDriver(), component.moshi.get()) as T
            17 -> NetworkModule.provideMoshi(daggerModule) as T
            18 -> IssueRepository3(component.appDatabase2.get(), component.magazineRepository2.get(), AppDispatchers()) as T
            19 -> MagazineRepository2(component.appDatabase2.get(), component.issueUrlBuilder.get(), AppDispatchers()) as T
            20 -> IssueUrlBuilder(component.environmentHelper.get()) as T
            21 -> FeedDao(component.appDatabase2.get(), AppDispatchers()) as T
            22 -> ArticleDataSource(component.appDatabase2.get(), AppDispatchers()) as T
            23 -> IssueRepository(component.appDatabase2.get(), AppDispatchers()) as T
            24 -> TitleRepository(component.appDatabase2.get(), component.feedDao.get(), AppDispatchers()) as T
            25 -> IssueDatabaseHolder(component.appDatabase2.get(), component.magazineRepository2.get(), AppDispatchers()) as T
            // The database provider is still fetched before DatabaseHelper is built, so it gets
            // created even though the helper takes no arguments.
            26 -> {
                component.appDatabase2.get()
                AppDispatchers()
                DatabaseHelper() as T
            }
            27 -> CatalogRepository(component.apiService.get(), component.contentSync.get()) as T
            28 -> NetworkModule.provideApiService(daggerModule, component.apiOkHttpClient.get(), component.retrofitBuilder.get()) as T
            29 -> NetworkModule.provideOkHttpClient(daggerModule, Preconditions.checkNotNull(component.contextModule.context), component.okHttpClient.get(), component.apiInterceptor.get()) as T
            30 -> SourceIdInterceptor(component.environmentHelper.get(), ApiRetrofitHelper(component.environmentHelper.get())) as T
            // Builds the Retrofit builder; the base URL follows the environment name, and any name
            // besides "staging" or "development" gets the production URL.
            31 -> {
                val envHelper = component.environmentHelper.get()
                val parser = component.moshi.get()
                val builder = Retrofit.Builder()
                // The base URL depends on the configured environment
                builder.baseUrl(
                        when (envHelper.environment) {
                            "staging" -> "https://integration-api.store.example/integration/"
                            "development" -> "https://dev-api.store.example/dev/"
                            else -> "https://api.store.example/prod/"
                        }
                )
                // The Moshi converter needs a parser, so a null one fails with a named message
                // before the converter is added.
                if (parser == null) {
                    throw NullPointerException("moshi == null")
                }
                builder.addConverterFactory(MoshiConverterFactory.create(parser))
                builder as T
            }
            32 -> ContentSync(component.dataService.get(), component.preferenceHelper.get(), AppDispatchers(), component.issueRightsRepository.get()) as T
            33 -> SubWarningPrefs(Preconditions.checkNotNull(component.contextModule.context), component.sharedPreferences.get()) as T
            // Both the context and the returned default preferences are null-checked, so a missing
            // value fails at build time rather than on first read.
            34 -> Preconditions.checkNotNull(PreferenceManager.getDefaultSharedPreferences(Preconditions.checkNotNull(component.contextModule.context))) as T
            35 -> IssueRightsRepository(component.appDatabase2.get(), AppDispatchers(), component.dataService.get()) as T
            36 -> AccountReceiptSender(component.clientInfo.get(), AppDispatchers(), component.purchaseStore.get(), component.contentSync.get(), component.preferenceHelper.get(), component.inAppHelper.get(), component.accountHelper.get(), component.issueRightsRepository.get(), component.catalogRepository.get()) as T
            37 -> PurchaseStore(component.apiService.get(), component.inAppHelper.get(), component.issueRightsRepository.get(), component.accountHelper.get()) as T
            38 -> InAppHelper(Preconditions.checkNotNull(component.contextModule.context), AppDispatchers(), component.billingClient.get(), MultiRoleAdapter2(component.subscriptionRepository.get())) as T
            39 -> BillingService() as T
            40 -> NavigationHelper(component.brandSetup.get(), setOf(DefaultUriHandler(), component.primaryLinkHandler.get(), component.secondaryLinkHandler.get(), OfferUriHandler())) as T
            41 -> DeepLinkResolver(component.brandSetup.get()) as T
            // The pattern is compiled and then dropped, so this branch returns only a plain
            // RegexHelper; a pattern that fails to compile would still throw here.
            42 -> {
                val regexHelper = RegexHelper()
                Pattern.compile("^/.*-[0-9]+\$")
                regexHelper as T
            }
            43 -> IssueListConfig(ListBuilder2(23), component.issueClickListener()) as T
            44 -> ArticleRepository(component.dataService.get(), component.apiService.get(), component.connectionChecker.get(), component.issueStore.get(), AppDispatchers(), component.issueHelper.get()) as T
            45 -> ConnectionChecker(Preconditions.checkNotNull(component.contextModule.context)) as T
            46 -> IssueStore(Preconditions.checkNotNull(component.contextModule.context), component.fileHelper.get()) as T
            47 -> FileHelper(Preconditions.checkNotNull(component.contextModule.context), component.dataService.get()) as T
            48 -> IssueHelper(Preconditions.checkNotNull(component.contextModule.context), component.issueStore.get(), component.issueUrlBuilder.get(), component.dataService.get(), component.apiService.get(), component.contentSync.get(), component.issueDownloader.get(), component.accountHelper.get(), AppDispatchers(), component.purchaseStore.get(), component.issueRightsRepository.get()) as T
            49 -> IssueDownloader(Preconditions.checkNotNull(component.contextModule.context), component.fileHelper.get(), component.issueStore.get(), component.preferenceHelper.get(), component.dataService.get(), component.okHttpClient.get(), AppDispatchers()) as T
            50 -> BrandSetup(component.dataService.get(), component.catalogRepository.get(), AppDispatchers(), component.contentSync.get(), component.apiService.get(), component.connectionChecker.get()) as T
            51 -> ScreenViewModel(component.dataService.get(), component.catalogRepository.get(), AppDispatchers()) as T
            52 -> ReadItLaterBookmarkType() as T
            53 -> IssueSyncRepository(component.dataService.get(), component.apiService.get(), AppDispatchers(), component.bookmarkWorkScheduler.get(), component.issueHelper.get(), component.connectionChecker.get()) as T
            54 -> FeedRepository(component.feedDatabase.get(), component.trackerSync.get(), component.feedVideo.get(), component.feedCategory.get(), AppDispatchers()) as T
            55 -> FeedDatabase(component.appDatabase.get(), component.feedCategory.get(), component.feedVideo.get(), AppDispatchers()) as T
            // Opens "feed.db" with the feed schema and wires one adapter per column type into the
            // database; all four date, time and author adapters must be set on the news adapter
            // before it is passed in.
            56 -> {
                val context = Preconditions.checkNotNull(component.contextModule.context)
                val driver = AndroidSqliteDriver(FeedDatabaseSchema.INSTANCE, context, "feed.db")
                // The category adapter is built from every CategoryType value, so adding a
                // category type changes which stored values it accepts.
                val categoryAdapter = CategoryAdapter(EnumColumnAdapter<CategoryType>())
                val publicationDateAdapter = OffsetDateTimeColumnAdapter
                val modificationDateAdapter = OffsetDateTimeColumnAdapter
                val authorsAdapter = AuthorsAdapter()
                val newsAdapter = NewsAdapter()
                newsAdapter.publicationDateAdapter = publicationDateAdapter
                newsAdapter.modificationDateAdapter = modificationDateAdapter
                newsAdapter.readingTimeAdapter = readingTimeAdapter
                newsAdapter.authorsAdapter = authorsAdapter
                FeedDatabaseImpl(driver, categoryAdapter, newsAdapter, NewsToTagAdapter(1), SectionAdapter(), VideoAdapter(1)) as T
            }
            57 -> FeedCategory(component.appDatabase.get(), AppDispatchers()) as T
            58 -> FeedVideo(component.appDatabase.get(), AppDispatchers()) as T
            59 -> TrackerSync(component.appDatabase.get(), AppDispatchers()) as T
            60 -> TrackerRepository(component.dataSource.get(), component.dispatchers2.get(), Preconditions.checkNotNull(component.activityDeps.trackerConfig)) as T
            61 -> ApiContentRepository(Preconditions.checkNotNull(component.contextModule.context), component.okHttpClient.get(), Preconditions.checkNotNull(component.activityDeps.contentConfig)) as T
            62 -> AnalyticsTracker() as T
            63 -> IndexedFactory(this, 1) as T
            64 -> IndexedFactory(this, 2) as T
            65 -> IndexedFactory(this, 3) as T
            66 -> ArticleAdapter(component.apiService.get()) as T
            67 -> ReaderEventQueue(AppDispatchers(), component.readerTrackingDb.get()) as T
            // Opens the separate "ReaderTracking.db" file; tracker events are stored as JSON
            // columns through the shared Moshi instance.
            68 -> {
                val context = Preconditions.checkNotNull(component.contextModule.context)
                val moshi = component.moshi.get()
                val driver = AndroidSqliteDriver(ReaderTrackingSchema, context, "ReaderTracking.db")
                val trackerEventsAdapter = TrackerEventsAdapter(MoshiColumnAdapter(moshi, 1))
                ReaderTrackingDatabase(driver, trackerEventsAdapter) as T
            }
            69 -> LoginStateWatcher(component.accountHelper.get(), component.trackingHelper.get()) as T
            70 -> PlanPurchaseHandler(component.brandSetup.get(), Preconditions.checkNotNull(component.contextModule.context), component.accountHelper.get()) as T
            // The application is taken from the context and null-checked, so a context with no
            // application fails here.
            71 -> AdsInitializer(AppDispatchers(), component.consentReader.get(), component.brandSetup.get(), component.remoteConfig.get(), component.preferencesStore.get(), component.createScheduledTaskHolder(), component.appIdentifier(), component.clientInfo.get(), Preconditions.checkNotNull(ContextUtils.getApplication(component.contextModule.context))) as T
            72 -> LegalUrlActivity() as T
            73 -> PreferencesStore(component.sharedPreferences.get()) as T
            74 -> DataContext(Preconditions.checkNotNull(component.contextModule.context)) as T
            75 -> AppInfoFactory(Preconditions.checkNotNull(component.contextModule.context), AppDatabaseSchema()) as T
            76 -> AppInfoFactory(component.trackingHelper.get(), component.inAppHelper.get()) as T
            77 -> MainCreateActionsImpl(component.accountHelper.get(), component.consentConfig.get(), component.ratingHelper.get(), component.adsProvider.get()) as T
            78 -> ConsentConfig(Preconditions.checkNotNull(component.contextModule.context)) as T
            79 -> RatingHelper() as T
            80 -> ThemeHelper(component.dataContext.get()) as T
            81 -> ArticlePresenter(component.dataService.get(), component.magazineRepository.get(), component.articleRepository.get(), component.screenViewModel.get(), component.accountHelper.get(), component.authRepository.get(), component.bookmarkWorkScheduler.get()) as T
            82 -> PageLoader2(component.dataService.get(), component.issueHelper.get(), component.apiService.get(), AppDispatchers(), component.connectionChecker.get(), component.magazineRepository.get(), component.contentBinding.get()) as T
            83 -> ContentBinding(MapFactory.create(1, arrayOf<Any>(ContentMediaType.Picture, FormatHandler()), null)) as T
            84 -> CommentRepository(component.accountHelper.get(), component.bookmarkWorkScheduler.get(), BookmarkToggler(component.remoteSource.get(), TrackingHelperAdapter(component.trackingHelper.get()))) as T
            85 -> ResourceHelper(Preconditions.checkNotNull(component.contextModule.context)) as T
            86 -> PlaybackController() as T
            87 -> TrackerPreferences() as T
            88 -> TrackerFactory(component.dataContext.get()) as T
            89 -> SubscriptionProvider(this) as T
            90 -> ShareHelper(component.dispatchers2.get()) as T
            91 -> ShareManager(Preconditions.checkNotNull(component.contextModule.context), AppDispatchers(), component.brandSetup.get()) as T
            92 -> NewsSetupRepository(component.dispatchers2.get(), Preconditions.checkNotNull(component.activityDeps.newsSetupConfig)) as T
            // Sets up the contact SDK as a side effect and returns only a ContactInitializer;
            // ContactSdk and ContactApiClient are global, so each call to this branch overwrites
            // their earlier values.
            93 -> {
                val contactFormSetup = component.brandSetup.get()
                val okHttpClient = component.okHttpClient.get()
                // Configures the contact SDK, then creates its REST interface
                val setup = ContactSetupBuilder(12)
                // Brand setup is cast to AppConfig, so a brand setup of any other type throws
                // ClassCastException here.
                setup.appId = (contactFormSetup as AppConfig).contactAppId
                setup.okhttp = okHttpClient
                setup.url = "https://contact.service.example"
                // The !! makes a null contact app id throw NullPointerException before any SDK
                // field is assigned.
                ContactSdk.appId = setup.appId!!
                ContactSdk.okhttp = setup.okhttp
                ContactSdk.tag = setup.tag
                ContactSdk.endpoint = setup.url
                ContactSdk.label = setup.label
                ContactSdk.extras = setup.extras
                // The REST interface is created from the configured endpoint and OkHttp client and
                // stored on the client object before that object is handed to the SDK.
                val apiClient = ContactApiClient
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(ContactSdk.endpoint)
                retrofitBuilder.callFactory(ContactSdk.okhttp)
                // Uses a Gson converter rather than the Moshi one used by the app's own API
                // builder.
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(Gson()))
                val retrofit = retrofitBuilder.build()
                ContactApiClient.restInterface = retrofit.create(RestInterface::class.java)
                ContactSdk.apiClient = apiClient
                ContactInitializer() as T
            }
            94 -> WebStateHolder(Preconditions.checkNotNull(component.contextModule.context), AppDispatchers(), component.brandSetup.get(), component.environmentHelper.get()) as T
            95 -> CategoryLoader(component.dataSource.get(), component.dispatchers2.get(), Preconditions.checkNotNull(component.activityDeps.categoryConfig)) as T
            else -> throw AssertionError(id)
        }
    }
}
