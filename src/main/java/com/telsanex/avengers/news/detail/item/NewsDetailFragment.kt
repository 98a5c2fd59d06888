/*
 * Shows one news article in a fragment whose host must be NewsDetailActivity; it casts to that
 * type to reach the host's menu state, menu items and video helper list. Once the view exists, it
 * builds a NewsDetailViewHolder over the binding and starts loading the details. It also observes
 * the news view model's state, view state and events, plus the activity-scoped subscription state,
 * and forwards each one to that holder. A VideoPlayerHelper is added to the host's helper list and
 * removed again in onDestroyView. onResume and the state observer keep the host's favourite flag
 * and checkbox matched to the article's saved flags, while the callback overrides handle tracking,
 * tag navigation, slideshow, video, bookmark and font size requests.
 */
package com.telsanex.avengers.news.detail.item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.android.material.checkbox.MaterialCheckBox
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.avengers.slideshow.SlideshowActivity
import com.telsanex.bliss.subscription.viewmodel.SubscribeViewModel
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.youpub.VideoPlayerHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import unnamed.AccountHelper
import unnamed.AdsInitializerContract
import unnamed.AppNavigator
import unnamed.BaseFragment
import unnamed.BrandSetup
import unnamed.AppConfig
import unnamed.DeepLinkResolver
import unnamed.DefaultNewsConfig
import unnamed.NewsConfig
import unnamed.NewsDetailBinding
import unnamed.NewsDetailCallbacks
import unnamed.NewsDetailFragmentArgs
import unnamed.NewsDetailFragmentDirections
import unnamed.NewsDetailListener
import unnamed.NewsDetailViewModel
import unnamed.NewsItemInteractions
import unnamed.NewsItemShare
import unnamed.NewsTracker
import unnamed.PlaceHolderHelper
import unnamed.SaveBookmarkHandler
import unnamed.Favoritable
import unnamed.saveBookmark
import unnamed.StatsHelper
import unnamed.SubscriptionListener
import unnamed.ShareableArticle
import unnamed.SlideshowDetail
import unnamed.SharedElement
import unnamed.TrackerSync
import unnamed.ReaderAction
import unnamed.ReaderTrackerFactory
import unnamed.YoupubException

/**
 * NewsDetailFragment is responsible for displaying all the content of a News
 */

class NewsDetailFragment : BaseFragment<NewsDetailBinding>(), NewsItemInteractions, NewsItemShare, NewsDetailCallbacks, NewsDetailListener, Favoritable {

    companion object {
        /**
         * A refreshData argument with neither bit set, so only the brand setup's premium check
         * runs.
         */
        const val NO_FLAGS = 0
    }

    lateinit var navigator: AppNavigator

    @JvmField
    var presenter: Lazy<*>? = null

    override fun getPresenter(): Lazy<*>? = presenter

    /**
     * Built in onViewCreated and nulled in onDestroyView, so callbacks that arrive without a view
     * see null and do nothing.
     */
    private var viewHolder: NewsDetailViewHolder? = null
    private var activityCallbacks: VideoPlayerHelper.YoupubActivityCallbacks? = null

    val args: NewsDetailFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, while subscribeViewModel below is scoped to the activity and shared
     * with the host.
     */
    private val newsViewModel by viewModels<NewsDetailViewModel>()

    private val subscribeViewModel by activityViewModels<SubscribeViewModel>()

    private val videoPlayerHelper = object : VideoPlayerHelper() {
        // The bundle capacity of 5 matches the five flags put here. Building the bundle reads
        // newsConfig, so newsConfig must be set before the helper asks for its arguments.
        override fun buildArguments() = Bundle(5).apply {
            putBoolean("extra_sync_is_header_integration", true)
            putBoolean("extra_default_autoplay_enabled", (newsConfig as DefaultNewsConfig).autoPlayEnabled)
            putBoolean("extra_display_autoplay_settings", true)
            putBoolean("extra_display_fullscreen_button", true)
            putBoolean("extra_play_pause_video_when_scroll_change", true)
        }
    }

    /**
     * Resolved on first use, then reused; the cast throws if the host is any activity other than
     * NewsDetailActivity.
     */
    private val activityProvider by lazy { requireActivity() as NewsDetailActivity }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewsDetailBinding {
        return NewsDetailBinding.inflate(layoutInflater)
    }

    fun getViewModel() = newsViewModel

    /**
     * Stays null until the state holds a detail that carries a news item.
     */
    fun getArticle() = newsViewModel.state.value?.detail?.news

    /**
     * hide action menu
     */
    fun hideMenuItem() {
        // Only while resumed, so a fragment that is not in front cannot hide the host's subscribe
        // item.
        if (isResumed) {
            val parent: NewsDetailActivity = activityProvider as NewsDetailActivity
            parent.menuState.subscribable = false
            parent.subscribeMenuItem?.isVisible = false
        }
    }

    /**
     * Bit 1 reads the news state, bit 2 the subscription state; the brand setup is refreshed in any case.
     */
    fun refreshData(flags: Int) {
        if ((flags and 1) != 0) {
            newsViewModel.state.value
        }
        if ((flags and 2) != 0) {
            subscribeViewModel.subscriptionState.value
        }
        (brandSetup as AppConfig).checkPremium()
    }

    lateinit var brandSetup: BrandSetup

    lateinit var newsConfig: NewsConfig

    lateinit var newsDeeplinkHandler: DeepLinkResolver

    lateinit var settings: TrackerSync

    lateinit var newsTracker: NewsTracker

    lateinit var userHelper: AccountHelper

    lateinit var placeHolderHelper: PlaceHolderHelper

    lateinit var saveBookmarkHandler: SaveBookmarkHandler

    lateinit var adsProvider: AdsInitializerContract

    lateinit var sessionHelper: StatsHelper

    /**
     * Keeps the host as the video callbacks only when it implements that interface; otherwise the
     * field stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoPlayerHelper.YoupubActivityCallbacks) {
            activityCallbacks = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callbacks = requireActivity() as VideoPlayerHelper.YoupubActivityCallbacks

        with(videoPlayerHelper) {
            activityRef = WeakReference(childFragmentManager)
        }

        if (callbacks !is FragmentActivity) {
            throw YoupubException("You must pass activity which implement YoupubActivityCallbacks", 0)
        }

        (callbacks as NewsDetailActivity).videoPlayerHelpers.add(videoPlayerHelper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = NewsDetailViewHolder(
            binding!!.newsDetails,
            viewLifecycleOwner,
            LayoutInflater.from(activity),
            newsDeeplinkHandler,
            brandSetup,
            this,
            activity as SubscriptionListener,
            settings,
            newsConfig,
            videoPlayerHelper,
            newsTracker,
            userHelper,
            adsProvider,
            placeHolderHelper
        )
        // onDestroyView takes the helper off the host, so each new view hands it back.
        activityCallbacks = activity as? VideoPlayerHelper.YoupubActivityCallbacks
        activityCallbacks?.let { (it as NewsDetailActivity).videoPlayerHelpers.add(videoPlayerHelper) }

        /* Observe subscriptionState to refresh certain UI elements */
        subscribeViewModel.subscriptionState.observe(viewLifecycleOwner) {
            viewHolder?.updateUserSubscriptionStatus()
        }

        getViewModel().state.observe(viewLifecycleOwner) {
            viewHolder?.bindNews(it)
            // The toolbar's favourite follows the shown news while resumed, as onResume sets it.
            if (isResumed) activityProvider.menuState.favorite = it.detail?.news?.let { news -> news.userSaved ?: news.saved } ?: false
        }

        getViewModel().detailViewState.observe(viewLifecycleOwner) {
            viewHolder?.updateUI(it)
        }

        getViewModel().eventState.observe(viewLifecycleOwner) {
            viewHolder?.onEvent(it)
        }

        // Runs in the view's lifecycle scope, so the load is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().loadNewsDetails()
        }
    }

    override fun onRetry() {
        // Needs a current view, because viewLifecycleOwner throws when the fragment has none.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().loadNewsDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        // 3 is bit 1 plus bit 2, so both branches of refreshData run before the premium check.
        refreshData(3)
        hideMenuItem()
        val article = getArticle()
        if (isResumed) {
            val parent = activityProvider as NewsDetailActivity
            val favorite = article?.let { it.userSaved ?: it.saved } ?: false
            parent.menuState.favorite = favorite
            // The safe cast skips any action view that is not a MaterialCheckBox. Both activated
            // and checked are set, so the box's look and its value agree.
            val checkBox = parent.favoriteMenuItem?.actionView as? MaterialCheckBox
            checkBox?.let {
                it.isActivated = favorite
                it.isChecked = favorite
            }
        }
    }

    override fun onDestroyView() {
        // The holder is dropped and the helper leaves the host's list before super runs, so the
        // host keeps no link to this view's player.
        viewHolder = null
        activityCallbacks?.let { callbacks ->
            (callbacks as NewsDetailActivity).videoPlayerHelpers.remove(videoPlayerHelper)
        }
        activityCallbacks = null
        super.onDestroyView()
    }

    override fun trackArticleRead() {
        super.trackArticleRead()

        // Tracks nothing until an article is loaded; after that, null title, category and tag
        // become empty strings.
        val article = getArticle() ?: return

        val tracker = newsTracker
        val context = context
        val title = article.title ?: ""
        val category = article.category ?: ""
        val tag = article.tagName ?: ""
        val paid = article.isPremium
        val data = BatchEventData().apply {
            put("Categorie", category)
            put("Tag", tag)
            put("Payant", paid)
        }
        // The event carries category, tag and paid flag. The triple below adds a second event with
        // the context, a name and a map.
        val batchEvent = ReaderTrackerFactory("read_article", data = data)
        val appsFlyerEvent = Triple(
            context,
            "af_content_view",
            mapOf(
                "af_content" to title,
                "af_content_type" to "Article",
                "af_content_list" to if (!paid) "Non payant" else "Payant"
            )
        )
        tracker.track(ReaderAction(null, batchEvent, appsFlyerEvent))
    }

    override fun getShareableArticle(): ShareableArticle? {
        return getArticle()
    }

    /** The host's favourite menu item toggles the bookmark of the news shown. */
    override fun toggleFavorite() {
        // Runs in order: the bookmark is saved first, then the stored detail is reread, so the
        // state observer updates the favourite flag from the saved result.
        viewLifecycleOwner.lifecycleScope.launch {
            saveBookmark(this@NewsDetailFragment)
            getViewModel().readStoredDetail()
        }
    }

    override fun onTagClicked(tag: Tag) {
        // The tag is recorded with Batch and with newsTracker before navigating, and a null tag
        // name or slug becomes an empty string.
        Batch.User.trackEvent("clicked_tag", tag.name, null as BatchEventData?)
        newsTracker.trackEvent("Article", "click", tag.name.orEmpty(), null)
        findNavController().navigate(NewsDetailFragmentDirections.actionToTagNews(tag.name.orEmpty(), tag.slug.orEmpty()))
   }

    override fun onNewsItemClicked(newsItem: NewsItem) {

    }

    override fun onNewsSharedElements(sharedElements: Array<SharedElement>, newsItem: NewsItem) {

    }

    /** Opens the news's slideshow screen, which loads it by the news id and slideshow url. */
    override fun onClickSlideshow(slideshow: SlideshowDetail) {
        // Does nothing before an article is loaded.
        val news = getArticle() ?: return
        startActivity(Intent(requireContext(), SlideshowActivity::class.java).putExtra("id", news.apiId).putExtra("url", news.slideshowUrl))
    }

    /** The play button binds the news's first video as if an ad had started it, so it plays now. */
    override fun onClickPlayVideo() {
        // Does nothing when there is no view holder or when the news has no videos.
        val holder = viewHolder ?: return
        holder.newsDetail?.detail?.videos?.firstOrNull()?.let { holder.bindVideo(it, true) }
    }

    /** The body follows the text size setting: the text view in sp, the web view by zoom from the 16 sp default. */
    override fun fontSizeChanged(size: Float) {
        val content = binding?.newsDetails ?: return
        content.bodyTextView.textSize = size
        // For a size of 20: 20 × 100 / 16 = 125, so the web view zooms to 125%, and 16 gives 100%.
        content.webView.settings.textZoom = (size * 100 / 16).toInt()
    }
}
