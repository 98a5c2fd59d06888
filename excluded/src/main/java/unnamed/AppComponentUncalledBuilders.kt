/*
 * Builds objects from an AppComponent: each function reads dependencies from the component's
 * providers, casts each result to the type the target constructor expects, and returns the newly
 * built object. No state is shared between the functions beyond the component they read. A
 * provider that yields an unexpected type makes the cast throw ClassCastException before any
 * constructor runs. The two functions that need a Context check it for null before anything else
 * reads it.
 */
package unnamed

import android.app.Application
import com.telsanex.kiosque.tvgrandeschaines.R
import com.google.common.collect.ImmutableSet
import okhttp3.OkHttpClient
import androidx.core.content.ContextCompat

/**
 * AppComponent's builders that no file calls, moved out of it line for line: the brand setup
 * presenter, the file locator, the metrics service, the token provider, the bookmark synchronizer,
 * the push config and the issues-list component. Out of the build.
 */
object AppComponentUncalledBuilders {
        @JvmStatic
        fun createIssuesListComponent(component: AppComponent): ViewModelFactoryWrapper {
            // All four values are fetched before the constructor call, so a failing cast on any of
            // them stops construction early.
            val trackingHelper = component.trackingProvider.get() as AnalyticsTracker
            val kioskViewModelFactory = component.kioskViewModelFactoryProvider.get() as ProviderSupport
            val issueClickListener = component.createIssueClickListener()
            val issuesListInitializer = component.storeProvider.get() as IssueListConfig
            val listener = IssuesListConfig(trackingHelper, kioskViewModelFactory, issueClickListener, issuesListInitializer)

            // Callers receive the wrapper, not the IssuesListConfig itself.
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
            val httpClient = component.settingsProvider.get() as OkHttpClient
            val clientConfig = component.clientProvider.get() as ClientConfig
            // The arguments follow the constructor's order: the context first, then the five
            // provider-supplied dependencies.
            return BrandSetupPresenter(context, clientInfo, brandSetup, trackingHelper, httpClient, clientConfig)
        }

        @JvmStatic
        fun createHttpClientHolder(component: AppComponent): FileLocator {
            // This reads the same retrofitProvider as createMetricsService; only the wrapper type
            // built around the DataSource differs.
            val dataSource = component.retrofitProvider.get() as DataSource
            return FileLocator(dataSource)
        }

        @JvmStatic
        fun createMetricsService(component: AppComponent): Database2 {
            val dataSource = component.retrofitProvider.get() as DataSource
            return Database2(dataSource)
        }

        @JvmStatic
        fun createStorageService(component: AppComponent): TokenProvider {
            // The AccountHelper comes from the same storageProvider that createBookmarkRepository
            // reads.
            val accountHelper = component.storageProvider.get() as AccountHelper
            return TokenProvider(accountHelper)
        }

        @JvmStatic
        fun createBookmarkRepository(component: AppComponent): DataSynchronizer {
            val accountHelper = component.storageProvider.get() as AccountHelper
            val changeNotifier = component.clockProvider.get() as ChangeNotifier

            // Immutable set of syncers, sized for seven entries
            ChangedBits.checkNonnegative(7, "expectedSize")
            // The expected size only presizes the builder, so adding fewer entries still builds a
            // smaller set. Because the result is a set, equal syncers would be kept once.
            val builder = ImmutableSet.builderWithExpectedSize<SyncTarget>(7)

            // Exactly six entries are added, one syncer each, and the finished set is passed whole
            // to DataSynchronizer.
            val issueConverter = IssueBookmarkConverter()
            val issueRepository = component.imageCacheProvider.get() as BookmarkRepository
            // Each BookmarkSyncer pairs one converter with one repository, and the pairs are added
            // in a fixed order.
            builder.add(BookmarkSyncer(issueConverter, issueRepository))
            val pageConverter = PageBookmarkConverter()
            val pageRepository = component.imageLoaderProvider.get() as BookmarkRepository
            builder.add(BookmarkSyncer(pageConverter, pageRepository))
            val articleConverter = ArticleBookmarkHandler()
            val articleRepository = component.bookmarkRepository.get() as BookmarkRepository
            builder.add(BookmarkSyncer(articleConverter, articleRepository))
            val converter = component.articleBookmarkRepository.get() as PageConverter
            val magazineRepository = component.magazineBookmarkRepository.get() as BookmarkRepository
            builder.add(BookmarkSyncer(converter, magazineRepository))
            val inProgressMapper = InProgressBookmarkMapper()
            val inProgressRepository =
                component.magazineBookmarkRepository.get() as BookmarkRepository
            builder.add(BookmarkSyncer(inProgressMapper, inProgressRepository))
            val serviceConfig = component.sessionProvider.get() as ServiceConfig
            val commentApi = component.contentProvider.get() as CommentApi
            val lastReadConverter = component.lastReadProvider.get() as PageConverter
            // Unlike the five BookmarkSyncer entries before it, this last entry is a ContentSyncer
            // built from three provider values.
            builder.add(ContentSyncer(serviceConfig, commentApi, lastReadConverter))

            val set = builder.build()
            return DataSynchronizer(accountHelper, changeNotifier, set)
        }

        @JvmStatic
        fun createPushConfig(component: AppComponent): Database {
            val context = component.contextHolder.context
            // This check runs before the Application cast below, so a null context fails here
            // instead of at the cast.
            BufferUtils.requireNonNull(context)
            val brandSetup = component.brandConfigProvider.get() as BrandSetup
            // The context must be the Application; any other Context makes this cast throw
            // ClassCastException.
            val application = context as Application
            val appConfig = brandSetup as AppConfig
            // The key string and the colour are read through the application context, so they
            // follow its resources and theme.
            val string = application.getString(R.string.batch_prod_key)
            // The icon is passed as a resource id and is not loaded here.
            val integer = R.drawable.ic_push
            val integer1 = ContextCompat.getColor(application, R.color.primaryBrand)
            return Database(application, string, integer, integer1)
        }
}
