/*
 * Dependency graph for the application: each service is a DoubleCheck provider over a
 * ServiceFactory that receives this component and an integer key, so a service is built on its
 * first get() and reused afterwards. The AppGraph properties expose some of these providers under
 * other names, with unchecked casts to the expected types. The other methods build new objects on
 * each call: retained component builders, a click listener, account settings, a worker factory
 * and, in the companion, the SQLite driver, a network monitor and the analytics configuration.
 * sessionId is generated once and then read back from ConfigVersionHolder.
 */
package unnamed
import dagger.internal.DoubleCheck

import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.telsanex.kiosque.tvgrandeschaines.R
import com.google.common.collect.ImmutableSet
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import javax.inject.Provider
import com.telsanex.bliss.helpers.IssueHelper
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import androidx.core.content.ContextCompat
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import com.telsanex.bliss.account.pmc.worker.ApplyLocalBookmarkStateWorker
import com.telsanex.bliss.account.pmc.worker.ResetLocalBookmarks
import com.telsanex.bliss.account.pmc.worker.SyncBookmarkWorker
import com.telsanex.reader.tracking.sync.worker.UserTrackingWorker

/**
 * Of the constructor arguments, only contextHolder is read in this file, as the source of the
 * Android context.
 */
class AppComponent(
    @JvmField val dataStore: DaggerModule,
    @JvmField val contextHolder: ContextHolder,
    @JvmField val appStateStore: ActivityDeps,
    @JvmField val navigator: DaggerModule,
    @JvmField val ioScope: DaggerModule,
    @JvmField val schedulerProvider: DaggerModule,
    @JvmField val threadHelper: DaggerModule,
    @JvmField val coroutineScope: DaggerModule,
    @JvmField val networkMonitor: DaggerModule,
    @JvmField val preferencesStore: DaggerModule,
    @JvmField val sessionTracker: AmazonPreferences
) : BaseComponent(), GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint, AppGraph {
    /**
     * Declared before every provider field, so the value handed to each ServiceFactory is already
     * set when those fields initialize.
     */
    @JvmField val self = this

    /** No @DisableFragmentGetContextFix is bound, so the Hilt fragments keep the legacy getContext(). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // region provider fields
    @JvmField val readerProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 3))
    /**
     * DoubleCheck.provider makes the first get() create the instance and later calls return that
     * same one. Keys follow neither field order nor names (storageProvider uses 1,
     * navigationProvider 2), so finding a service means following its key, not its field name.
     */
    @JvmField val clientProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 5))
    @JvmField val brandConfigProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 4))
    @JvmField val consentProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 7))
    @JvmField val cacheProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 8))
    @JvmField val trackingProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 6))
    @JvmField val settingsProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 9))
    @JvmField val navigationProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 2))
    @JvmField val feedProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 10))
    @JvmField val retrofitProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 11))
    @JvmField val storageProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 1))
    @JvmField val iconProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 17))
    @JvmField val resourceProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 16))
    /**
     * A plain holder rather than a provider; its delegate is set once by the init block below.
     */
    @JvmField val deferredHolder = DeferredHolder()
    @JvmField val issuesRepository = DoubleCheck.provider(ServiceFactory<Any?>(self, 20))
    @JvmField val issueCache = DoubleCheck.provider(ServiceFactory<Any?>(self, 19))
    @JvmField val kioskProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 18))
    @JvmField val viewModelProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 21))
    @JvmField val articleProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 22))
    @JvmField val bookProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 23))
    @JvmField val magazineProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 24))
    @JvmField val pushProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 25))
    @JvmField val analyticsProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 26))
    @JvmField val eventProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 15))
    @JvmField val tagProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 30))
    @JvmField val searchProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 29))
    @JvmField val favoriteProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 31))
    @JvmField val notificationProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 28))
    @JvmField val offlineProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 34))
    @JvmField val paywallProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 33))
    @JvmField val sharingProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 35))
    @JvmField val navigatorProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 32))
    @JvmField val syncProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 27))
    @JvmField val tabProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 39))
    @JvmField val uiProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 38))
    @JvmField val videoProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 37))
    @JvmField val weatherProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 36))
    @JvmField val kioskViewModelFactoryProvider = DoubleCheck.provider(ServiceFactory<Any>(self, 14))
    @JvmField val readingProgressProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 41))
    @JvmField val subscriptionProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 42))
    @JvmField val issuesListInitializer = DoubleCheck.provider(ServiceFactory<Any?>(self, 40))
    @JvmField val storeProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 43))

    /**
     * Kotlin runs initializers and init blocks in source order, so this block runs after the
     * providers above exist and before billingProvider and the fields below. It only builds the
     * key-13 provider and calls no get(), so no service is constructed here.
     */
    init {
        // The deferred holder may only be bound once
        val holder = deferredHolder
        val delegateProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 13))
        if (holder.delegate != null) {
            throw IllegalStateException()
        }
        holder.delegate = delegateProvider
    }

    @JvmField val billingProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 45))
    @JvmField val readingSessionProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 47))
    @JvmField val sectionProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 46))
    @JvmField val pageProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 49))
    @JvmField val thumbnailProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 48))
    @JvmField val imageCacheProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 44))
    @JvmField val bookmarkRepository = DoubleCheck.provider(ServiceFactory<Any?>(self, 51))
    @JvmField val articleBookmarkRepository = DoubleCheck.provider(ServiceFactory<Any?>(self, 52))
    @JvmField val magazineBookmarkRepository = DoubleCheck.provider(ServiceFactory<Any?>(self, 53))
    @JvmField val pageBookmarkRepository = DoubleCheck.provider(ServiceFactory<Any?>(self, 56))
    @JvmField val readInProgressRepository = DoubleCheck.provider(ServiceFactory<Any?>(self, 57))
    @JvmField val flagProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 58))
    @JvmField val ratingProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 55))
    @JvmField val userProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 59))
    @JvmField val sessionProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 54))
    @JvmField val downloadQueueProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 61))
    @JvmField val contentProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 60))
    @JvmField val lastReadProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 62))
    /**
     * A type argument of Any rather than Any? only changes the declared return type of get().
     */
    @JvmField val appProvider = DoubleCheck.provider(ServiceFactory<Any>(self, 0))
    @JvmField val sessionStoreProvider = DoubleCheck.provider(ServiceFactory<Any>(self, 63))
    @JvmField val historyProvider = DoubleCheck.provider(ServiceFactory<Any>(self, 64))
    @JvmField val imageProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 68))
    @JvmField val connectivityProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 67))
    @JvmField val renderProvider = DoubleCheck.provider(ServiceFactory<Any>(self, 65))
    @JvmField val loggerProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 69))
    @JvmField val crashReporterProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 70))
    @JvmField val pushTokenProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 72))
    @JvmField val deepLinkProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 73))
    @JvmField val remoteConfigProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 71))
    @JvmField val featureFlagProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 74))
    @JvmField val adProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 75))
    @JvmField val cookieProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 78))
    @JvmField val trackerProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 79))
    @JvmField val timerProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 77))
    @JvmField val notifierProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 80))
    @JvmField val scrollProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 81))
    @JvmField val zoomProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 83))
    @JvmField val gestureProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 82))
    @JvmField val orientationProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 84))
    @JvmField val dialogProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 85))
    @JvmField val menuProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 87))
    @JvmField val toolbarProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 90))
    @JvmField val fontProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 91))
    @JvmField val styleProvider = DoubleCheck.provider(ServiceFactory<Any>(self, 89))
    @JvmField val themeProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 92))
    @JvmField val localeProvider = DoubleCheck.provider(ServiceFactory<Any?>(self, 93))
    @JvmField val kioskViewModelFactory = DoubleCheck.provider(ServiceFactory<Any?>(self, 94))
    @JvmField val readerProvider2 = DoubleCheck.provider(ServiceFactory<Any?>(self, 95))
    // endregion

    // region AppGraph: the providers above, under the names that the view model factories read
    override val authRepositoryProvider = Provider<AuthRepository> {
        object : AuthRepository {
            override val magazineRepository = issueCache.get() as MagazineRepository2
            override val apiService = notificationProvider.get() as ApiService
        }
    }
    /**
     * Each getter returns the same provider object every time with only its declared type changed.
     * AppGraph names often differ from the field behind them (networkInfoProvider reads
     * billingProvider), and the field decides the instance.
     */
    override val commentApiProvider: Provider<CommentApi> get() = typed(contentProvider)
    override val apiStoreProvider: Provider<ContentRepository> get() = typed(downloadQueueProvider)
    override val magazinesProvider: Provider<MagazineRepository2> get() = typed(issueCache)
    override val dataServiceProvider: Provider<DataService> get() = typed(eventProvider)
    override val contentSyncProvider: Provider<ContentSync> get() = typed(navigatorProvider)
    override val apiServiceProvider: Provider<ApiService> get() = typed(notificationProvider)
    override val networkInfoProvider: Provider<ConnectionChecker> get() = typed(billingProvider)
    override val accountReceiptSenderProvider: Provider<AccountReceiptSender> get() = typed(weatherProvider)
    override val issueHelperProvider: Provider<IssueHelper> get() = typed(thumbnailProvider)
    override val issueStateProvider: Provider<IssueUrlBuilder> get() = typed(issuesRepository)
    override val accountHelperProvider: Provider<AccountHelper> get() = typed(storageProvider)
    // The share state of the issue's share helper: ShareManager (id 91), the graph's share binding.
    override val shareStateProvider: Provider<Any?> get() = fontProvider
    override val fsHelperProvider: Provider<FileCacheManager> get() = typed(readingSessionProvider)
    override val storageHelperProvider: Provider<IssueStore> get() = typed(sectionProvider)
    override val okHttpClientProvider: Provider<OkHttpClient> get() = typed(settingsProvider)
    override val pageRepositoryProvider: Provider<PageLoaderContract> get() = typed(gestureProvider)
    // What LaunchViewModel (ViewModelFactory5's else branch) keeps as its core services: this graph.
    override val root: Any? get() = this

    /**
     * Type arguments are erased, so this cast is not checked; a wrong type surfaces only as
     * ClassCastException where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(provider: Provider<*>) = provider as Provider<T>
    // endregion

    // Created once and cached as <brandId>_<uuid>_<seconds>
    val sessionId: String
        get() {
            // The brand config object must be both a BrandSetup and an AppConfig, or one of the
            // two casts throws.
            val brandSetup = brandConfigProvider.get() as BrandSetup
            val brandId = (brandSetup as AppConfig).brandId
            // Once ConfigVersionHolder.sessionId is set, the stored value is returned and later
            // brandId values are neither checked nor used.
            var id = ConfigVersionHolder.sessionId
            if (id == null) {
                // brandId must be 3 to 5 lowercase ASCII letters or digits: "ab1" passes, while
                // "Ab1" and "ab" throw IllegalArgumentException and nothing is stored.
                if (!Regex("^[a-z0-9]{3,5}$").matches(brandId)) {
                    throw IllegalArgumentException(
                        "brandId " + brandId + " does not match this regex ^[a-z0-9]{3,5}$"
                    )
                }
                val uuid = UUID.randomUUID()
                // Whole seconds, truncated: 12,999 ms gives 12.
                val toSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                id = brandId + "_" + uuid + "_" + toSeconds
                ConfigVersionHolder.sessionId = id
            }
            BufferUtils.requireNonNull(id)
            return id
        }

    /**
     * Returns a new builder on each call, constructed with this component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedComponentImpl.RetainedBuilder(this)

    /**
     * Each call builds a new listener around the value issuesListInitializer returns at that
     * moment: the NavigationHelper (id 40), which the magazine click listener takes.
     */
    fun createIssueClickListener(): ClickListener =
        IssueClickListener.MagzineIssueClickListener(issuesListInitializer.get() as NavigationHelper)

    /** The account SDK's settings for NetworkModule.initPmc (id 2): the production environment. */
    fun pmc(): PmcConfig =
        PmcConfig(checkNotNull(contextHolder.context), PmcConfig.Environment.PRODUCTION, emptyMap())

    /**
     * BookmarkSyncManager's clearSubscriptionState (id 1): it holds the one SubscriptionRepository
     * (id 11), whose state BookmarkSyncAction resets after a sign-out.
     */
    fun createCallbackAdapter(): CallbackAdapter = CallbackAdapter(0, retrofitProvider.get())

    /**
     * WorkManager's factory (KioskApplication's configuration): Hilt's, over the workers that the
     * app schedules, each built with its third argument from this graph.
     */
    fun workerFactory(): WorkerFactory {
        // The lambda is invoked per worker construction, so each bookmark worker gets its own
        // DataSynchronizer over an empty set.
        val bookmarks = { DataSynchronizer(emptySet()) }
        // Keys are fully qualified class names, the name WorkManager passes when it asks the
        // factory for a worker; a worker class absent from this map is not built by these entries.
        val factories = mapOf<String, WorkerAssistedFactory<out ListenableWorker>>(
            SyncBookmarkWorker::class.java.name to WorkerAssistedFactory { c, p -> SyncBookmarkWorker(c, p, bookmarks()) },
            ApplyLocalBookmarkStateWorker::class.java.name to WorkerAssistedFactory { c, p -> ApplyLocalBookmarkStateWorker(c, p, bookmarks()) },
            ResetLocalBookmarks::class.java.name to WorkerAssistedFactory { c, p -> ResetLocalBookmarks(c, p, bookmarks()) },
            UserTrackingWorker::class.java.name to WorkerAssistedFactory { c, p ->
                UserTrackingWorker(c, p, TrackingUploader(notificationProvider.get() as ApiService, connectivityProvider.get() as ReaderEventQueue, storageProvider.get() as AccountHelper))
            },
        )
        // Each Provider returns the same assisted factory. A new map and a new WorkerFactory are
        // built on every call, so repeated calls give distinct factories.
        return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories.mapValues { (_, factory) -> Provider { factory } })
    }

    companion object {
        /** The contract with which MainActivityImpl starts screens for a result. */
        @JvmStatic
        fun buildResultContract(component: AppComponent): ActivityResultContract<Intent, ActivityResult> =
            ActivityResultContracts.StartActivityForResult()

        /** A new use case on each call, over the one SubscriptionRepository (id 11). */
        @JvmStatic
        fun newSubscriptionChecker(component: AppComponent): ObserveSubscriptionState =
            ObserveSubscriptionState(component.retrofitProvider.get() as SubscriptionRepository)

        @JvmStatic
        fun createDatabase(component: AppComponent): SqlDriver {
            val context = component.contextHolder.context
            BufferUtils.requireNonNull(context)
            val schema = IssuesDb.Schema
            return AndroidSqliteDriver(schema, context!!, "bliss.db")
        }

        @JvmStatic
        fun createNetworkStatusMonitor(component: AppComponent): DataHolder {
            val context = component.contextHolder.context
            BufferUtils.requireNonNull(context)
            return DataHolder(context = context!!)
        }

        @JvmStatic
        fun createAnalyticsConfig(component: AppComponent): AnalyticsConfig {
            val holder = component.contextHolder
            val context = holder.context
            BufferUtils.requireNonNull(context)
            val context2 = holder.context
            BufferUtils.requireNonNull(context2)
            // lazy defers the CacheSupplier work until the value is first read; it is the only
            // entry in analyticsProviders.
            val lazyProvider = lazy(CacheSupplier(context2!!, 2))
            val analyticsProviders: Collection<Lazy<Any?>> = ImmutableSet.of(lazyProvider)
            val provider = component.consentProvider
            // consentProvider is used as it is when already a ConsentReaderProvider and wrapped
            // otherwise; Objects.requireNonNull throws NullPointerException for null.
            val consentSource =
                if (provider is ConsentReaderProvider<*>) provider else ConsentReaderProvider(Objects.requireNonNull(provider))
            val application = context as Application
            val providerList = ArrayList<Lazy<Any?>?>()
            val extraProviderList = ArrayList<Lazy<Any?>?>()
            val providers = analyticsProviders.toTypedArray()
            providerList.clear()
            providerList.addAll(providers)
            val extraProviders = arrayOfNulls<Lazy<Any?>>(1)
            // Created now and wrapped with lazyOf, an already initialized Lazy, unlike the
            // deferred entry above.
            val trackingProvider = BatchTrackingProvider(context)
            extraProviders[0] = lazyOf(trackingProvider)
            extraProviderList.clear()
            extraProviderList.addAll(extraProviders)
            val scheme = context.getString(R.string.app_scheme)
            // Calling get() here fetches the consent reader while the config is built, not when
            // analytics first needs it.
            val consentReader = (consentSource as ConsentReaderProvider).get() as ConsentReader
            val config = AnalyticsConfig().apply {
                this.consentReader = consentReader
                this.application = application
                this.analyticsProviders = providerList
                this.extraProviders = extraProviderList
                this.debugEnabled = false
            }
            return config
        }
    }

}
