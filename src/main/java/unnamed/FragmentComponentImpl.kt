package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.avengers.kiosk.ui.KioskBrandFragment
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.avengers.kiosk.ui.favorites.FavoriteMagFragment
import com.telsanex.avengers.news.categories.list.CategoryListFragment
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.avengers.news.list.section.SectionNewsListFragment
import com.telsanex.avengers.news.list.tag.NewsOfTagListFragment
import com.telsanex.avengers.slideshow.SlideshowFragment
import com.telsanex.avengers.ui.kiosk.userlist.UserListFragment
import com.telsanex.avengers.news.list.favorites.NewsFavoriteFragment
import com.telsanex.avengers.ui.account.AvengerLoginFragment
import com.telsanex.avengers.ui.account.ProfileFragment
import com.telsanex.avengers.ui.settings.SettingsFragment
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.helpers.IssueHelper
import com.telsanex.bliss.ui.magazine.IssueStateManager
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one injected fragment, built through its activity's [ActivityComponentImpl]
 * (Hilt's FragmentComponentManager asks the host activity for it); HiltBaseFragment and
 * HiltBaseFragment2 read the singleton bindings through [appComponent].
 */
class FragmentComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment
) : FragmentComponent, GeneratedComponent, FavoritesInjector, ComponentFactory,
    DefaultViewModelFactories.FragmentEntryPoint, BrandTitleFactory, AllDateTitlePagerFactory, CategorySlideshowFactory {

    /** The graph that the brand's and the year pages' view model factories build from. */
    override val retainedGraph: RetainedGraph get() = activityComponent.retainedComponent

    /** What `by viewModels()` in an injected fragment reaches through Hilt's default factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.hiltInternalFactoryFactory

    class Builder(private val activityComponent: ActivityComponentImpl) : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponentImpl =
            FragmentComponentImpl(activityComponent.appComponent, activityComponent, checkNotNull(fragment))
    }

    companion object {
        /**
         * Fills an injected fragment's fields from the singleton graph as it attaches, as Hilt's
         * generated fragment bases do: the fields whose types the graph builds (KioskBrandFragment's
         * carry no @Inject, but they are the ones that its Hilt base filled).
         */
        @JvmStatic
        fun inject(fragment: Fragment, component: AppComponent) {
            if (fragment is BaseBindingFragment<*>) fragment.trackingHelper = component.trackingProvider.get() as AnalyticsTracker
            val ads = { component.remoteConfigProvider.get() as AdsInitializerContract }
            // The bookmark toggle (ServiceFactory 84), telling its outcome on the fragment's activity.
            val bookmarks = { SaveBookmarkHandler(component.orientationProvider.get() as BookmarkToggleHandler, BookmarkSnackbarPresenter(fragment.requireActivity())) }
            // The section, tag and favourites lists toggle a cell's bookmark with it.
            if (fragment is BaseListFragment<*>) fragment.saveBookmarkHandler = bookmarks()
            when (fragment) {
                is CategoryListFragment -> {
                    fragment.brandSetup = component.brandConfigProvider.get() as BrandSetup
                    fragment.advertSlotHelper = ads()
                }
                is KioskBrandFragment -> {
                    fragment.brandSetup = component.brandConfigProvider.get() as BrandSetup
                    fragment.kioskViewModelFactory = component.kioskViewModelFactoryProvider.get() as ProviderSupport
                    fragment.analyticsTracker = component.trackingProvider.get() as AnalyticsTracker
                    fragment.issueClickListener = component.createIssueClickListener()
                    fragment.issuesListInitializer = component.storeProvider.get() as IssueListConfig
                }
                // The fields MagFragment reads; its user session and downloader it only declares.
                is MagFragment -> {
                    val catalog = component.issueCache.get() as MagazineRepository2
                    val issueHelper = component.thumbnailProvider.get() as IssueHelper
                    val favorites = IssueFavoriteSaver(catalog)
                    fragment.magazineStateManager = IssueStateManager(fragment.requireActivity(),
                        component.trackingProvider.get() as AppScope, issueHelper, favorites, favorites, catalog)
                    fragment.issuesListInitializer = component.storeProvider.get() as IssueListConfig
                    fragment.viewModelFactory = MagazineViewModelFactory(catalog, issueHelper)
                    fragment.purchaseHelper = component.uiProvider.get() as InAppHelper
                }
                is NewsListFragment -> {
                    fragment.newsTracker = component.trackingProvider.get() as NewsTracker
                    fragment.adsProvider = ads()
                    // The list calls nothing on these two; the ads helper is a plain stand-in.
                    fragment.adsHelper = object : AdsHelper {}
                    fragment.blissHelper = object : ChassisSample {}
                    // The home list's latest issues take what the kiosk tab is given.
                    fragment.blissSetup = object : DefaultBlissSetup {
                        override val dependencies = BlissDependencies(component.trackingProvider.get(),
                            component.kioskViewModelFactoryProvider.get(), component.createIssueClickListener(), component.storeProvider.get())
                    }
                    fragment.placeHolderHelper = PlaceHolderHelper(fragment.requireContext().applicationContext)
                    fragment.saveBookmarkHandler = bookmarks()
                }
                is NewsDetailFragment -> {
                    fragment.brandSetup = component.brandConfigProvider.get() as BrandSetup
                    fragment.newsConfig = object : DefaultNewsConfig {
                        override fun qualityBasedVideoSecurityEnabled() = true
                        override val autoPlayEnabled = true
                    }
                    fragment.newsDeeplinkHandler = component.readingProgressProvider.get() as DeepLinkResolver
                    fragment.settings = component.userProvider.get() as TrackerSync
                    fragment.newsTracker = component.trackingProvider.get() as NewsTracker
                    fragment.userHelper = component.storageProvider.get() as AccountHelper
                    fragment.placeHolderHelper = PlaceHolderHelper(fragment.requireContext().applicationContext)
                    fragment.adsProvider = ads()
                    fragment.sessionHelper = StatsHelper()
                    fragment.navigator = component.issuesListInitializer.get() as NavigationHelper
                    fragment.saveBookmarkHandler = bookmarks()
                }
                is IssueFragment -> {
                    fragment.allDateTitlePagerFactory = fragment.generatedComponent() as FragmentComponentImpl
                    fragment.issuesListInitializer = component.storeProvider.get() as IssueListConfig
                }
                is NewsDetailPagingFragment -> {
                    fragment.saveBookmarkHandler = bookmarks()
                    // Its feed's factory (TagViewModelFactory) takes the graph itself.
                    fragment.stateFactory = component
                }
                is com.telsanex.avengers.slideshow.section.CategoryListFragment -> fragment.slideshowSetup = component.appStateStore.slideshowConfig
                is SlideshowListFragment -> fragment.viewModelFactory = fragment.generatedComponent() as FragmentComponentImpl
                // The content repository as ShareHelper (ServiceFactory kind 90), whose remote repository SlideDetailLoader loads from.
                is SlideshowFragment -> fragment.slideViewModelFactory =
                    object : ScreenComponent, ScreenComponent.Parent, ScreenComponent.Singleton {
                        override val parent get() = this
                        override val singleton get() = this
                        override val contentRepositoryProvider = component.toolbarProvider
                    }
                is NewsOfTagListFragment -> fragment.viewModelFactory = NewsOfTagViewModelFactory(component.contentProvider.get() as CommentApi)
                is FavoriteMagFragment -> fragment.issueClickListener = component.createIssueClickListener()
                // The reader's page renders the formats that its page loader (ServiceFactory 82) resolves.
                is ReaderPageFragment -> fragment.pageFormatDecoder = component.zoomProvider.get() as ContentBinding
                // Its feed's factory (TagViewModelFactory) takes the graph itself.
                is SectionNewsListFragment -> fragment.viewModelFactory = component
                // The last-read issues, the favourites (its label from the favourites' tabs), the downloaded and purchased entries (MagazineFilterCellFactory kinds 0 and 1).
                is UserListFragment -> {
                    val issues = component.storeProvider.get() as IssueListConfig
                    val lastRead = PreviouslyReadViewFactory(issues.issueViewHolderFactory, IssueClickListener(IssuesListConfig(component.trackingProvider.get() as AnalyticsTracker,
                        component.kioskViewModelFactoryProvider.get() as ProviderSupport, component.createIssueClickListener(), issues)))
                    fragment.entryFactory = EntryFactory(mapOf(Feature.LastReadMag to lastRead, Feature.Bookmarks to BookmarkCellFactory(newTabFactory()),
                        Feature.DownloadedMag to MagazineFilterCellFactory(0), Feature.PurchasedMag to MagazineFilterCellFactory(1)))
                }
                is AvengerLoginFragment -> {
                    fragment.signupServiceBuilder = component.adProvider.get() as AppInfoFactory
                    fragment.activityResult = AppComponent.buildResultContract(component)
                    fragment.userHelper = component.storageProvider.get() as AccountHelper
                }
                is ProfileFragment -> {
                    fragment.userHelper = component.storageProvider.get() as AccountHelper
                    // The account sections that the graph adds: the subscription screen and the account's devices.
                    fragment.extraAccountSection = mapOf(
                        AccountSection.MagSubscription to AccountFeatureRow(fragment.getString(R.string.profile_subscription)) {
                            it.startActivity(Intent(it, SubscriptionActivity::class.java))
                        },
                        AccountSection.DeviceList to AccountFeatureRow(fragment.getString(R.string.profile_devices)) {
                            fragment.findNavController().navigate(R.id.navigation_devices)
                        },
                    )
                }
                is SettingsFragment -> {
                    fragment.pushHelper = component.cacheProvider.get() as PushHelper
                    fragment.preferenceStore = component.deepLinkProvider.get() as PreferencesStore
                    fragment.debuggable = component.clientProvider.get() as ClientInfo
                    fragment.consentHelper = component.cookieProvider.get() as ConsentConfig
                    fragment.advertProvider = ads()
                    fragment.trackHelper = StatsHelper()
                }
            }
        }

        /** The favourites screen's tabs, keyed by type: the news and the magazines put in the library. */
        @JvmStatic
        fun newTabFactory(): Map<TabType, Fragment> = mapOf(TabType.News to NewsFavoriteFragment(), TabType.Magazine to FavoriteMagFragment())
    }
}
