package unnamed

import android.app.Application
import com.telsanex.kiosque.tvgrandeschaines.R
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Holds the constructor-supplied dependencies and one provider field per binding. Every provider
 * is built with this instance as its first argument.
 */
class AppComponent(
    @JvmField val dataStore: RequestQueue,
    @JvmField val contextHolder: ContextHolder,
    @JvmField val appStateStore: ActivityDeps,
    @JvmField val navigator: RequestQueue,
    @JvmField val ioScope: DaggerModule,
    @JvmField val schedulerProvider: OmsdkHelper,
    @JvmField val threadHelper: IssueDataAdapter,
    @JvmField val coroutineScope: DaggerModule,
    @JvmField val networkMonitor: ConfigVersion,
    @JvmField val preferencesStore: PreferencesStore,
    @JvmField val sessionTracker: JobKey
) : BaseComponent() {
    /**
     * Alias for this, handed to every provider factory below.
     */
    @JvmField val self = this

    // region provider fields
    @JvmField val readerProvider = StringUtils.provide(self, 3)
    @JvmField val clientProvider = StringUtils.provide(self, 5)
    @JvmField val brandConfigProvider = StringUtils.provide(self, 4)
    @JvmField val consentProvider = StringUtils.provide(self, 7)
    @JvmField val cacheProvider = StringUtils.provide(self, 8)
    @JvmField val trackingProvider = StringUtils.provide(self, 6)
    @JvmField val settingsProvider = StringUtils.provide(self, 9)
    @JvmField val navigationProvider = StringUtils.provide(self, 2)
    @JvmField val feedProvider = StringUtils.provide(self, 10)
    @JvmField val retrofitProvider = StringUtils.provide(self, 11)
    @JvmField val storageProvider = StringUtils.provide(self, 1)
    @JvmField val iconProvider = StringUtils.provide(self, 17)
    @JvmField val resourceProvider = StringUtils.provide(self, 16)
    @JvmField val deferredHolder = DeferredHolder()
    @JvmField val issuesRepository = StringUtils.provide(self, 20)
    @JvmField val issueCache = StringUtils.provide(self, 19)
    @JvmField val kioskProvider = StringUtils.provide(self, 18)
    @JvmField val viewModelProvider = StringUtils.provide(self, 21)
    @JvmField val articleProvider = StringUtils.provide(self, 22)
    @JvmField val bookProvider = StringUtils.provide(self, 23)
    @JvmField val magazineProvider = StringUtils.provide(self, 24)
    @JvmField val pushProvider = StringUtils.provide(self, 25)
    @JvmField val analyticsProvider = StringUtils.provide(self, 26)
    @JvmField val eventProvider = StringUtils.provide(self, 15)
    @JvmField val tagProvider = StringUtils.provide(self, 30)
    @JvmField val searchProvider = StringUtils.provide(self, 29)
    @JvmField val favoriteProvider = StringUtils.provide(self, 31)
    @JvmField val notificationProvider = StringUtils.provide(self, 28)
    @JvmField val offlineProvider = StringUtils.provide(self, 34)
    @JvmField val paywallProvider = StringUtils.provide(self, 33)
    @JvmField val sharingProvider = StringUtils.provide(self, 35)
    @JvmField val navigatorProvider = StringUtils.provide(self, 32)
    @JvmField val syncProvider = StringUtils.provide(self, 27)
    @JvmField val tabProvider = StringUtils.provide(self, 39)
    @JvmField val uiProvider = StringUtils.provide(self, 38)
    @JvmField val videoProvider = StringUtils.provide(self, 37)
    @JvmField val weatherProvider = StringUtils.provide(self, 36)
    @JvmField val kioskViewModelFactoryProvider = ProviderFactory.create(ServiceFactory(self, 14))
    @JvmField val readingProgressProvider = StringUtils.provide(self, 41)
    @JvmField val subscriptionProvider = StringUtils.provide(self, 42)
    @JvmField val issuesListInitializer = StringUtils.provide(self, 40)
    @JvmField val storeProvider = StringUtils.provide(self, 43)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This binding
     * therefore happens after the fields above exist and before those below are created, so moving
     * it changes which providers are built before deferredHolder has a delegate.
     */
    init {
        // The deferred holder may only be bound once
        val holder = deferredHolder
        val delegateProvider = StringUtils.provide(self, 13)
        if (holder.delegate != null) {
            // A second binding throws rather than silently replacing the first delegate.
            throw IllegalStateException()
        }
        holder.delegate = delegateProvider
    }

    @JvmField val clockProvider = StringUtils.provide(self, 12)
    @JvmField val billingProvider = StringUtils.provide(self, 45)
    @JvmField val readingSessionProvider = StringUtils.provide(self, 47)
    @JvmField val sectionProvider = StringUtils.provide(self, 46)
    @JvmField val pageProvider = StringUtils.provide(self, 49)
    @JvmField val thumbnailProvider = StringUtils.provide(self, 48)
    @JvmField val imageCacheProvider = StringUtils.provide(self, 44)
    @JvmField val imageLoaderProvider = StringUtils.provide(self, 50)
    @JvmField val bookmarkRepository = StringUtils.provide(self, 51)
    @JvmField val articleBookmarkRepository = StringUtils.provide(self, 52)
    @JvmField val magazineBookmarkRepository = StringUtils.provide(self, 53)
    @JvmField val pageBookmarkRepository = StringUtils.provide(self, 56)
    @JvmField val readInProgressRepository = StringUtils.provide(self, 57)
    @JvmField val flagProvider = StringUtils.provide(self, 58)
    @JvmField val ratingProvider = StringUtils.provide(self, 55)
    @JvmField val userProvider = StringUtils.provide(self, 59)
    @JvmField val sessionProvider = StringUtils.provide(self, 54)
    @JvmField val downloadQueueProvider = StringUtils.provide(self, 61)
    @JvmField val contentProvider = StringUtils.provide(self, 60)
    @JvmField val lastReadProvider = StringUtils.provide(self, 62)
    @JvmField val appProvider = ProviderFactory.create(ServiceFactory(self, 0))
    @JvmField val sessionStoreProvider = ProviderFactory.create(ServiceFactory(self, 63))
    @JvmField val historyProvider = ProviderFactory.create(ServiceFactory(self, 64))
    @JvmField val layoutProvider = StringUtils.provide(self, 66)
    @JvmField val imageProvider = StringUtils.provide(self, 68)
    @JvmField val connectivityProvider = StringUtils.provide(self, 67)
    @JvmField val renderProvider = ProviderFactory.create(ServiceFactory(self, 65))
    @JvmField val loggerProvider = StringUtils.provide(self, 69)
    @JvmField val crashReporterProvider = StringUtils.provide(self, 70)
    @JvmField val pushTokenProvider = StringUtils.provide(self, 72)
    @JvmField val deepLinkProvider = StringUtils.provide(self, 73)
    @JvmField val remoteConfigProvider = StringUtils.provide(self, 71)
    @JvmField val featureFlagProvider = StringUtils.provide(self, 74)
    @JvmField val adProvider = StringUtils.provide(self, 75)
    @JvmField val sponsorProvider = StringUtils.provide(self, 76)
    @JvmField val cookieProvider = StringUtils.provide(self, 78)
    @JvmField val trackerProvider = StringUtils.provide(self, 79)
    @JvmField val timerProvider = StringUtils.provide(self, 77)
    @JvmField val notifierProvider = StringUtils.provide(self, 80)
    @JvmField val scrollProvider = StringUtils.provide(self, 81)
    @JvmField val zoomProvider = StringUtils.provide(self, 83)
    @JvmField val gestureProvider = StringUtils.provide(self, 82)
    @JvmField val orientationProvider = StringUtils.provide(self, 84)
    @JvmField val dialogProvider = StringUtils.provide(self, 85)
    @JvmField val toastProvider = StringUtils.provide(self, 86)
    @JvmField val menuProvider = StringUtils.provide(self, 87)
    @JvmField val drawerProvider = StringUtils.provide(self, 88)
    @JvmField val toolbarProvider = StringUtils.provide(self, 90)
    @JvmField val fontProvider = StringUtils.provide(self, 91)
    @JvmField val styleProvider = ProviderFactory.create(ServiceFactory(self, 89))
    @JvmField val themeProvider = StringUtils.provide(self, 92)
    @JvmField val localeProvider = StringUtils.provide(self, 93)
    @JvmField val kioskViewModelFactory = StringUtils.provide(self, 94)
    @JvmField val readerProvider2 = StringUtils.provide(self, 95)
    // endregion

    // Created once and cached as <brandId>_<uuid>_<seconds>
    val sessionId: String
        get() {
            val brandSetup = brandConfigProvider.get() as BrandSetup
            val brandId = (brandSetup as AppConfig).brandId
            var id = ConfigVersionHolder.sessionId
            // The id is kept in ConfigVersionHolder, not in this instance. It is built once and
            // later calls return the stored value, so brandId is checked only on that first build.
            if (id == null) {
                // Accepts 3 to 5 lowercase ASCII letters or digits: "ab1" passes, while "ab" or
                // "AB1" throws.
                if (!Regex("^[a-z0-9]{3,5}$").matches(brandId)) {
                    throw IllegalArgumentException(
                        StringConcat.concat("brandId ", brandId, " does not match this regex ^[a-z0-9]{3,5}$")
                    )
                }
                val uuid = UUID.randomUUID()
                // Whole seconds, truncated: 12345678 ms gives 12345, so an id looks like
                // "ab1_<uuid>_12345".
                val toSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                id = brandId + "_" + uuid + "_" + toSeconds
                ConfigVersionHolder.sessionId = id
            }
            BufferUtils.requireNonNull(id)
            return id
        }

    /**
     * Each call builds a new listener around the value issuesListInitializer returns at that
     * moment.
     */
    fun createIssueClickListener(): IssueClickListener =
        IssueClickListener(issuesListInitializer.get() as IssueClickTarget)

    companion object {
        @JvmStatic
        fun createIssuesListComponent(component: AppComponent): ViewModelFactoryWrapper {
            val trackingHelper = component.trackingProvider.get() as HitPageTarget
            val kioskViewModelFactory = component.kioskViewModelFactoryProvider.get() as CosmosProviderSupport
            val issueClickListener = component.createIssueClickListener()
            val issuesListInitializer = component.storeProvider.get() as IssueListConfig
            val listener = Listener().apply {
                this.trackingHelper = trackingHelper
                this.kioskViewModelFactory = kioskViewModelFactory
                this.issueClickListener = issueClickListener
                this.issuesListInitializer = issuesListInitializer
            }

            return ViewModelFactoryWrapper(listener)
        }

        @JvmStatic
        fun createPresenter(component: AppComponent): BrandSetupPresenter {
            val context = component.contextHolder.context
            // A null context fails here instead of being passed into the presenter.
            BufferUtils.requireNonNull(context)
            val clientInfo = component.readerProvider.get() as ClientInfo
            val brandSetup = component.brandConfigProvider.get() as BrandSetup
            val trackingHelper = component.trackingProvider.get() as HitPageTarget
            val httpClient = component.settingsProvider.get() as HttpClient
            val clientConfig = component.clientProvider.get() as ClientConfig
            return BrandSetupPresenter(context, clientInfo, brandSetup, trackingHelper, httpClient, clientConfig)
        }

        @JvmStatic
        fun createHttpClientHolder(component: AppComponent): FileLocator {
            val dataSource = component.retrofitProvider.get() as DataSource
            return FileLocator(dataSource)
        }

        @JvmStatic
        fun createDatabase(component: AppComponent): SqlDriver {
            val context = component.contextHolder.context
            BufferUtils.requireNonNull(context)
            val schema = AppDatabaseSchema
            // The database file name. A different name opens a different file, and rows already
            // stored stay in the old one.
            return SqlDriver(schema, context, "bliss.db")
        }

        @JvmStatic
        fun createMetricsService(component: AppComponent): Database2 {
            val dataSource = component.retrofitProvider.get() as DataSource
            return Database2(dataSource)
        }

        @JvmStatic
        fun createStorageService(component: AppComponent): TokenProvider {
            val accountHelper = component.storageProvider.get() as AccountHelper
            return TokenProvider(accountHelper)
        }

        @JvmStatic
        fun createBookmarkRepository(component: AppComponent): DataSynchronizer {
            val accountHelper = component.storageProvider.get() as AccountHelper
            val changeNotifier = component.clockProvider.get() as ChangeNotifier

            // Immutable set of syncers, sized for seven entries
            ChangedBits.checkNonnegative(7, "expectedSize")
            // Builder state is set by hand: an elements array of 7 and a hash table sized by
            // chooseTableSize(7). The six entries added below fit without growing.
            val builder = FrozenSetBuilder()
            ChangedBits.checkNonnegative(7, "initialCapacity")
            builder.elements = arrayOfNulls(7)
            builder.size = 0
            builder.hashTable = arrayOfNulls(FrozenSet.chooseTableSize(7))
            val emptyElements = EmptyElements
            BufferUtils.requireNonNull(emptyElements)
            // hashTable was just assigned, so anything in EmptyElements goes through add() here.
            if (builder.hashTable != null) {
                for (element in emptyElements) builder.add(element)
            } else {
                builder.ensureCapacity(builder.size)
                val collection: Any = emptyElements
                if (collection is FrozenCollection) {
                    builder.size = collection.copyIntoArray(builder.size, builder.elements)
                } else {
                    for (element in emptyElements) builder.add(element)
                }
            }

            // Exactly six entries are added, one syncer each, and the finished set is passed whole
            // to DataSynchronizer.
            val issueConverter = IssueBookmarkConverter()
            val issueRepository = component.imageCacheProvider.get() as BookmarkRepository
            builder.add(BookmarkSyncer(issueConverter, issueRepository))
            val pageConverter = PageBookmarkConverter()
            val pageRepository = component.imageLoaderProvider.get() as BookmarkRepository
            builder.add(BookmarkSyncer(pageConverter, pageRepository))
            val articleConverter = ArticleBookmarkConverter()
            val articleRepository = component.bookmarkRepository.get() as BookmarkRepository
            builder.add(BookmarkSyncer(articleConverter, articleRepository))
            val converter = component.articleBookmarkRepository.get() as BookmarkConverter
            val magazineRepository = component.magazineBookmarkRepository.get() as BookmarkRepository
            builder.add(BookmarkSyncer(converter, magazineRepository))
            val inProgressMapper = InProgressBookmarkMapper()
            val inProgressRepository =
                component.magazineBookmarkRepository.get() as ReadInProgressMagazineRepository
            builder.add(ReaderStore(inProgressMapper, inProgressRepository))
            val serviceConfig = component.sessionProvider.get() as ServiceConfig
            val commentApi = component.contentProvider.get() as CommentApi
            val lastReadConverter = component.lastReadProvider.get() as BookmarkConverter
            builder.add(ContentSyncer(serviceConfig, commentApi, lastReadConverter))

            val count = builder.size
            val set: FrozenSet
            // Zero entries map to the shared EMPTY set and one entry to SingleElementSet. Only two
            // or more build a hashed set.
            if (count != 0) {
                if (count != 1) {
                    val hashTable = builder.hashTable
                    // The existing hash table is reused only if its length equals what
                    // chooseTableSize picks for the final count. Otherwise construct rebuilds from
                    // the elements array.
                    if (hashTable != null && FrozenSet.chooseTableSize(count) == hashTable.size) {
                        val size = builder.size
                        val elements = builder.elements
                        val length = elements.size
                        val trimmed =
                            if (size < (length shr 1) + (length shr 2)) Arrays.copyOf(elements, size) else elements
                        set = RegularFrozenSet(builder.hashSum, hashTable.size - 1, builder.size, trimmed, hashTable)
                    } else {
                        set = FrozenSet.construct(builder.size, builder.elements)
                        builder.size = set.size
                    }
                    // The set just built may hold the builder's arrays, so the builder drops its
                    // hash table and is marked to copy before any further use.
                    builder.forceCopy = true
                    builder.hashTable = null
                } else {
                    val element = Objects.requireNonNull(builder.elements[0])
                    set = SingleElementSet(element)
                }
            } else {
                set = RegularFrozenSet.EMPTY
            }
            return DataSynchronizer(accountHelper, changeNotifier, set)
        }

        @JvmStatic
        fun createPushConfig(component: AppComponent): Database {
            val context = component.contextHolder.context
            BufferUtils.requireNonNull(context)
            val brandSetup = component.brandConfigProvider.get() as BrandSetup
            // The context must be the Application; any other Context makes this cast throw
            // ClassCastException.
            val application = context as Application
            val appConfig = brandSetup as AppConfig
            val string = application.getString(R.string.batch_prod_key)
            val integer = R.drawable.ic_push
            val integer1 = SystemServices.getColor(application, R.color.primaryBrand)
            return Database(application, string, integer, integer1)
        }

        @JvmStatic
        fun createNetworkStatusMonitor(component: AppComponent): DataHolder {
            val context = component.contextHolder.context
            BufferUtils.requireNonNull(context)
            return DataHolder(context)
        }

        @JvmStatic
        fun createAnalyticsConfig(component: AppComponent): AnalyticsConfig {
            val holder = component.contextHolder
            val context = holder.context
            BufferUtils.requireNonNull(context)
            val context2 = holder.context
            BufferUtils.requireNonNull(context2)
            // Analytics get exactly one lazily wrapped provider built from the context.
            // extraProviders below holds one wrapped BatchTrackingProvider.
            val lazyProvider = Lazies.lazy(CacheSupplier(context2, 2))
            val analyticsProviders: Collection<LazyProvider> = SingleElementSet(lazyProvider)
            val provider = component.consentProvider
            val consentSource =
                if (provider is ReadOnlyProvider) provider else ConsentReaderProvider(Objects.requireNonNull(provider))
            val application = context as Application
            val providerList = ArrayList<LazyProvider?>()
            val extraProviderList = ArrayList<LazyProvider?>()
            val providers = analyticsProviders.toTypedArray()
            providerList.clear()
            providerList.addAll(providers)
            val extraProviders = arrayOfNulls<LazyProvider>(1)
            val trackingProvider = BatchTrackingProvider(context)
            extraProviders[0] = ReaderModel(trackingProvider)
            extraProviderList.clear()
            extraProviderList.addAll(extraProviders)
            val scheme = context.getString(R.string.app_scheme)
            val consentReader = (consentSource as ConsentReaderProvider).get() as ConsentReader
            val config = AnalyticsConfig().apply {
                this.consentReader = consentReader
                this.application = application
                this.analyticsProviders = providerList
                this.extraProviders = extraProviderList
                // Debug output is always off in this config.
                this.debugEnabled = false
            }
            return config
        }
    }

}
