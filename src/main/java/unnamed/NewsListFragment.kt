/*
 * Shows a news feed in a RecyclerView backed by one ConcatAdapter that joins three or four
 * sub-adapters, each filled by its own LiveData from NewsListViewModel. On the home screen it also
 * adds a row of the latest issues, read from a CatalogViewModel scoped to the activity. All
 * adapters and observers are rebuilt on each onViewCreated and bound to viewLifecycleOwner, and
 * onDestroyView detaches them. Tag taps are tracked and then routed to the tag screen, and
 * navigateToNewsItem opens the detail activity with a shared-element transition.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.android.material.appbar.AppBarLayout
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewsListFragment : BaseBindingFragment<FragmentNewsFavoriteBinding>(),
    EditoListener {

    @Inject
    lateinit var newsTracker: NewsTracker

    @Inject
    lateinit var adsHelper: AdsHelper

    @Inject
    lateinit var blissHelper: ChassisSample

    @Inject
    lateinit var blissSetup: BlissSetup

    @Inject
    lateinit var adsProvider: AdsInitializerContract

    @Inject
    lateinit var placeHolderHelper: PlaceHolderHelper

    @Inject
    lateinit var saveBookmarkHandler: SaveBookmarkHandler

    /**
     * The ViewModel is scoped to this fragment, and NewsListProvider with argument 1 supplies its
     * factory.
     */
    val viewModel: NewsListViewModel by viewModels(factoryProducer = NewsListProvider(this, 1))

    val screenSettingsLazy: Lazy<Any?> = lazy(NewsListProvider(this, 0))

    override val screenData: Lazy<Any?>? get() = screenSettingsLazy

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentNewsFavoriteBinding.inflate(inflater, parent, false)

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed view and these adapters be released separately,
        // because the next onViewCreated builds fresh ones.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inflater = layoutInflater
        // emptyAdapter and listAdapter are two separate AdsBannerAdapter instances, fed from
        // topItems and bottomItems respectively.
        val emptyAdapter = AdsBannerAdapter(inflater, this, adsProvider, placeHolderHelper, this)
        val listAdapter = AdsBannerAdapter(inflater, this, adsProvider, placeHolderHelper, this)
        val adsAdapter = EditoCellAdapter(inflater, this)

        binding.apply {
            swipeRefreshLayout.setColorSchemeColors(
                *IntArray(1).apply {
                    // The refresh spinner takes a single color, which is colorPrimary resolved
                    // against the view's own theme.
                    this[0] = ThemeUtils.resolveColor(android.R.attr.colorPrimary, view.context.theme)
                }
            )
            // The list order is fixed: edito cells, then the top list, then the latest issues on
            // the home screen only, and finally the bottom list.
            val adapters = mutableListOf<RecyclerView.Adapter<*>>(
                adsAdapter,
                emptyAdapter
            )
            val listConfig: IssuesListConfig?
            if (viewModel.isHome) {
                // This requires blissSetup to be a DefaultBlissSetup, or the cast throws. Its
                // dependencies are taken by position, first through fourth, and each is cast to
                // the type the issue list needs.
                val dependencies = (blissSetup as DefaultBlissSetup).dependencies
                val imageProvider = dependencies.first as AnalyticsTracker
                val assistedFactory = dependencies.second as ProviderSupport
                val listHelper = dependencies.third as ClickListener
                val bookmarkHandler = dependencies.fourth as IssueListConfig
                listConfig = IssuesListConfig(imageProvider, assistedFactory, listHelper, bookmarkHandler)

                val context = requireContext()
                val activity = requireActivity()
                val lifecycleOwner = viewLifecycleOwner
                val lastMagsAdapter = LastMagsAdapter(
                    inflater,
                    imageProvider,
                    bookmarkHandler,
                    IssueClickListener(listConfig)
                )
                val displayCount = context.resources.getInteger(R.integer.kiosk_home_display_number)
                val factory = ViewModelFactory4(displayCount, assistedFactory)
                // Because the provider is scoped to the activity, the factory and displayCount
                // only take effect when CatalogViewModel is first created. Later fragments reuse
                // the existing instance.
                ViewModelProvider(activity, factory).get(CatalogViewModel::class.java).issues
                    .observe(lifecycleOwner, FunctionObserver(7, ObserverSource(20, lastMagsAdapter)))
                adapters.add(lastMagsAdapter)
            } else {
                listConfig = null
            }

            val divider = ContextUtils.dividerDrawable(view.context)
            if (divider != null) {
                // Dividers are drawn only next to rows using the small and no-image news layouts,
                // and only when the context yields a drawable.
                recyclerView.addItemDecoration(DividerDecoration(divider, listOf(R.layout.cell_news_item_small, R.layout.cell_news_item_no_img)))
            }
            adapters += listAdapter
            val concatAdapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                    .build(),
                adapters
            )
            recyclerView.adapter = concatAdapter

            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                // A grid layout must ask the concatenated adapter for each position's span size.
                // Otherwise every row would take a single span.
                layoutManager.spanSizeLookup = ConcatSpanSizeLookup(concatAdapter, layoutManager)
            }

            // Every observer is bound to viewLifecycleOwner, so it stops when the view is
            // destroyed and is registered again with the new adapters.
            viewModel.editoItems.observe(viewLifecycleOwner, FunctionObserver(13, ObserverSource(23, adsAdapter)))
            viewModel.topItems.observe(viewLifecycleOwner, FunctionObserver(13, NewsObserver(emptyAdapter, this@NewsListFragment, 0)))
            viewModel.bottomItems.observe(viewLifecycleOwner, FunctionObserver(13, NewsObserver(listAdapter, this@NewsListFragment, 1)))

            recyclerView.emptyView = emptyLayout.root
            swipeRefreshLayout.setOnRefreshListener(TocClickHandler(7, this@NewsListFragment))

            // The UI-state observer receives the binding together with the fragment.
            viewModel.uiState.observe(viewLifecycleOwner, FunctionObserver(13, ErrorObserver(26, this, this@NewsListFragment)))

            // The banner task runs in the view's lifecycle scope, so it is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = BannerUpdateTask(this@NewsListFragment, emptyAdapter))
        }
    }

    override fun openNews(news: NewsItem) {
        // saveBookmark runs in the view's lifecycle scope, so leaving the screen cancels it.
        viewLifecycleOwner.lifecycleScope.launch { saveBookmark(this@NewsListFragment, news) }
    }

    override fun onTagClick(tag: Tag) {
        if (viewModel.isHome) {
            // Home and category taps differ only in the screen name, and only home taps also send
            // a Batch "clicked_tag" event.
            newsTracker.track(
                screenName = "Home",
                action = "click",
                pageTitle = tag.name,
                pageUrl = null
            )

            Batch.User.trackEvent("clicked_tag", tag.name, null as BatchEventData?)
        } else {
            newsTracker.track(
                screenName = "Category",
                action = "click",
                pageTitle = tag.name,
                pageUrl = null
            )
        }
        // The app bar is expanded before navigating. This step is skipped if the fragment has no
        // activity or the activity lacks that view.
        activity?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true)
        // A null tag name or slug is passed on as an empty string.
        findNavController().navigate(NewsDirections.actionToTag(tag.name.orEmpty(), tag.slug.orEmpty()))
    }

    fun navigateToNewsItem(
        sharedElements: Array<Pair<View, String>>, newsItem: NewsItem,
        num: Int
    ) {
        // Each pair links a view to its transition name, so those views animate into the detail
        // activity.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *sharedElements)
        findNavController().navigate(
            ActionListGoToNewsDetail(viewModel.category, num, newsItem, null, null, null, false),
            ActivityNavigator.Extras.Builder().setActivityOptions(options).build()
        )
    }

    companion object {
        const val DEFAULT_SPAN = 0

        /**
         * Home screens get "bannerHomeBottom" with 1, and all other screens get "bannerOtherTop"
         * with 0.
         */
        fun createBannerItem(fragment: NewsListFragment): AdBannerListItem =
            if (fragment.viewModel.isHome) AdBannerListItem(AdBannerItem("bannerHomeBottom", 1))
            else AdBannerListItem(AdBannerItem("bannerOtherTop", 0))

        fun buildItems(
            news: List<NewsItem>,
            newsHeaderRes: Int,
            buttonRes: Int,
            gridSpan: Int,
            adOnTop: AdBannerListItem?,
            adOnBottom: AdBannerListItem?,
            actionListener: View.OnClickListener
        ): List<Any> {
            // For example, three news items with both banners give seven rows: top banner, header,
            // three cells, action, bottom banner. An empty news list returns no rows at all, even
            // when banners are supplied.
            return if (news.isEmpty()) emptyList() else mutableListOf<Any>().apply {
                if (adOnTop != null) add(adOnTop)
                add(SectionHeaderItem(newsHeaderRes))
                addAll(news.map { NewsCellItem(it, gridSpan) })
                add(ActionItem(buttonRes, actionListener))
                if (adOnBottom != null) add(adOnBottom)
            }
        }
    }
}
