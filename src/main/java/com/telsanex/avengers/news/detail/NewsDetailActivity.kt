/*
 * Hosts news articles in a nested navigation host and picks the start destination from the launch
 * arguments. With an article id or path it opens one article; otherwise it opens a pager seeded
 * with firstItem and filters. Between onStart and onStop the activity listens for destination
 * changes. Each change rebuilds the options menu and sets the title. Menu actions go to the host's
 * primary navigation fragment through NewsDetailSource and Favoritable. menuState sets the
 * favorite checkbox and the subscribe item, and the registered video helpers are torn down on
 * destroy and reset on a new intent.
 */
package com.telsanex.avengers.news.detail

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ShareCompat
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.android.material.checkbox.MaterialCheckBox
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.youpub.VideoPlayerHelper
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import unnamed.AccountHelper
import unnamed.AnalyticsTracker
import unnamed.AppComponent
import unnamed.GeneratedInjectableActivity
import unnamed.ActivityLauncherProvider
import unnamed.ArticleReference
import unnamed.BaseBligExtendedActivity
import unnamed.BindingProvider
import unnamed.BrandSetup
import unnamed.Favoritable
import unnamed.Logger
import unnamed.MenuState
import unnamed.AccountDataHolder
import unnamed.PlanListener
import unnamed.MultiTypeHolder
import unnamed.NavArgsFactory
import unnamed.NewsDetailActivityArgs
import unnamed.ActivityNewsDetailBinding
import unnamed.NewsTracker
import unnamed.SubscriptionListener
import unnamed.SubscriptionNavigation
import unnamed.SubscriptionOrigin
import unnamed.NewsDetailSource
import unnamed.SwipeEnabledHost
import unnamed.TextSizeDialogLauncher
import unnamed.ViewUtils

internal class NewsDetailActivity :
        BaseBligExtendedActivity<ActivityNewsDetailBinding>(0),
        OnDestinationChangedListener,
        BindingProvider,
        PlanListener,
        ActivityLauncherProvider,
        SwipeEnabledHost,
        SubscriptionListener,
        VideoPlayerHelper.YoupubActivityCallbacks,
        GeneratedComponentManager<Any> {

    @Inject
    lateinit var brandSetup: BrandSetup

    @Inject
    lateinit var newsTracker: NewsTracker

    @Inject
    lateinit var accountHelper: AccountHelper

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Contract passed to registerForActivityResult in onCreate to build activityLauncher.
     */
    @Inject
    lateinit var activityResult: ActivityResultContract<Intent, ActivityResult>

    /**
     * Assigned in onCreate; reading it before then throws, as with any unset lateinit.
     */
    override lateinit var activityLauncher: ActivityResultLauncher<Intent>

    /** Its Hilt component, as its Hilt base gives it: the graph's view models (SubscribeViewModel) come through it. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Delegates to componentManager, whose Hilt component is built lazily on the first request.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the inherited factory in Hilt's activity factory, so view models obtained from this
     * activity go through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    init {
        // ComponentActivity fires context-available listeners inside super.onCreate, so the
        // injected fields are set before onCreate reads activityResult.
        addOnContextAvailableListener {
            GeneratedInjectableActivity.inject(this, EntryPointAccessors.fromApplication(it, AppComponent::class.java))
        }
    }

    /**
     * Holds the last dialog opened from the text size item or on restore; onDestroy dismisses it
     * and clears it.
     */
    private var textSizeDialog: TextSizeDialogLauncher? = null

    /**
     * Set each time the menu is inflated away from the tag list destination; null until then.
     */
    var favoriteMenuItem: MenuItem? = null

    var subscribeMenuItem: MenuItem? = null

    /**
     * Read in onPrepareOptionsMenu: favorite drives the checkbox, subscribable the subscribe
     * item's visibility.
     */
    val menuState = MenuState(this, false, false)

    /**
     * Despite its name, holds the activity's navigation arguments, which navArgs() parses lazily
     * from the launching intent's extras.
     */
    private val viewModel: NewsDetailActivityArgs by navArgs()

    /**
     * A set, so a helper added twice is torn down only once.
     */
    val videoPlayerHelpers = HashSet<VideoPlayerHelper>()

    /**
     * Looked up on every access; null when the container holds no fragment.
     */
    val newsNavigator: NavController?
        get() = (supportFragmentManager.findFragmentById(R.id.newsFragmentContainer)
                as NavHostFragment?)
                ?.navController

    override fun showMessage(message: MultiTypeHolder, data: AccountDataHolder) {
        ViewUtils.showMessage(this, binding.newsFragmentContainer, null, message, data)
    }

    /**
     * The listener is registered in onStart, so this runs only while the activity is started.
     */
    override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
    ) {
        // Makes onCreateOptionsMenu run again, so the tag list check applies to the new
        // destination.
        invalidateOptionsMenu()
        // A destination without a "title" string argument sets the title to null.
        title = arguments?.getString("title")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered during onCreate, before the activity starts, as the result API requires; the
        // callback ignores the result.
        activityLauncher = registerForActivityResult(activityResult) {
            // nothing to do
        }
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        newsNavigator?.apply {
            val navInflater = navInflater

            val navGraph = navInflater.inflate(R.navigation.news_detail)

            // Either id or path is enough for the single-article branch, e.g. id set and path
            // null. Only when both are null does the pager start from firstItem within category,
            // section, tag or favorites.
            val navArgs = when {
                viewModel.id != null || viewModel.path != null -> {
                    navGraph.setStartDestination(R.id.newsDetailFragment)
                    viewModel
                            .run {
                                NavArgsFactory.goToNewsDetailFragment(
                                        id,
                                        path
                                )
                            }
                }
                else -> {
                    navGraph.setStartDestination(R.id.newsDetailPagingFragment)
                    viewModel
                            .run {
                                NavArgsFactory.goToPagingNewsDetailFragment(
                                        firstItem,
                                        category,
                                        sectionId,
                                        tag,
                                        showFavorites
                                )
                            }
                }
            }

            // The bundle from NavArgsFactory becomes the arguments of the chosen start
            // destination.
            setGraph(navGraph, navArgs.arguments)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // Do not show if we are on NewsListFragment, only show favorite icon on detail of news
        val selectedDestination = newsNavigator?.currentDestination
        // The same check runs in onPrepareOptionsMenu, so inflation and state updates agree on the
        // destination.
        val listFragmentVisible = selectedDestination != null &&
                selectedDestination.id == R.id.newsListFragmentForTag

        // On the tag list destination nothing is inflated, so none of this activity's items show.
        if (!listFragmentVisible) {
            menuInflater.inflate(R.menu.news_detail_host, menu)

            /**
             * For news
             */
            menu.findItem(R.id.favoriteState).also { item ->
                favoriteMenuItem = item
                // A menu item with an action view gets no normal item clicks, so the view's click
                // is routed to onOptionsItemSelected by hand.
                item.actionView?.setOnClickListener {
                    this.onOptionsItemSelected(item)
                }
            }

            /**
             * For News Tabbar
             */
            menu.findItem(R.id.shouldSubscribeState).also { item ->
                subscribeMenuItem = item
                item.actionView?.setOnClickListener {
                    this.onOptionsItemSelected(item)
                }
            }
        }
        return true
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving its window.
        textSizeDialog?.dismiss()
        textSizeDialog = null

        // Each helper drops its video fragment, its activity reference and its queued tasks.
        videoPlayerHelpers.forEach { videoPlayerHelper ->
            videoPlayerHelper.removeVideoFragment()

            videoPlayerHelper.activityRef?.clear()
            videoPlayerHelper.pendingTasks.clear()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity lives on, so activityRef is kept and only the video fragment and pending
        // tasks are reset.
        videoPlayerHelpers.forEach { videoPlayerHelper ->
            videoPlayerHelper.removeVideoFragment()
            videoPlayerHelper.pendingTasks.clear()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Sharing happens only if the primary navigation fragment is a NewsDetailSource and returns an
            // entry. The item counts as handled either way.
            R.id.share -> {
                (supportFragmentManager.findFragmentById(R.id.newsFragmentContainer) as NavHostFragment?)
                        ?.childFragmentManager
                        ?.primaryNavigationFragment
                        ?.let { it as? NewsDetailSource }
                        ?.getCurrentNewsItem()
                        ?.apply {
                            // The share is tracked before the chooser opens; the Batch event is
                            // sent only when category is non-null.
                            newsTracker.trackShareEvent(this)
                            category?.let {
                                Batch.User.trackEvent("shared_article", it, null as BatchEventData?)
                            }
                            // The shared text is the title, a space, then the URL that urlWithUtm
                            // builds from brandSetup.
                            ShareCompat.IntentBuilder(this@NewsDetailActivity)
                                    .setChooserTitle(R.string.share_with)
                                    .setSubject(title)
                                    .setText("$title ${urlWithUtm(brandSetup)}")
                                    .setType("text/plain")
                                    .startChooser()
                        }
                true
            }
            // Toggles only if the primary fragment is Favoritable; either way the item counts as
            // handled.
            R.id.favoriteState -> {
                // do whatever is necessary for favorite item
                (supportFragmentManager.findFragmentById(R.id.newsFragmentContainer) as NavHostFragment?)
                        ?.childFragmentManager
                        ?.primaryNavigationFragment
                        ?.let { it as? Favoritable }
                        ?.toggleFavorite()
                // Logs the primary navigation fragment, which may be null.
                Logger.log(
                        (supportFragmentManager
                                .findFragmentById(R.id.newsFragmentContainer) as NavHostFragment?)
                                ?.childFragmentManager
                                ?.primaryNavigationFragment
                )
                true
            }
            R.id.shouldSubscribeState -> {
                // The analytics event fires only when both firstItem and its title are non-null.
                viewModel.run {
                    firstItem?.run {
                        title?.let {
                            analyticsTracker.trackEvent(
                                    this@NewsDetailActivity.getString(R.string.subscription_analytics_label_article),
                                    this@NewsDetailActivity.getString(R.string.subscription_analytics_event_article_tabbar),
                                    it,
                                    null
                            )
                        }
                    }
                }
                // Set before the subscription opens, from firstItem's publicId.
                accountHelper.articleReference = ArticleReference(
                        articleId = "${viewModel.firstItem?.publicId}"
                )
                // The subscription opens with origin ARTICLE_NAV_BAR, and only when a nav
                // controller exists.
                newsNavigator
                        ?.run { SubscriptionNavigation.openSubscription(this, SubscriptionOrigin.ARTICLE_NAV_BAR) }
                true
            }
            R.id.modifyTextSize -> {
                // Keeping the reference lets onSaveInstanceState see whether it is showing and
                // onDestroy dismiss it.
                textSizeDialog = TextSizeDialogLauncher(this).apply {
                    show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** The news's own subscribe button opens the subscription as the subscribe menu item does. */
    override fun onSubscribeClicked() {
        // Does nothing while subscribeMenuItem is null, i.e. before the menu is inflated away from
        // the tag list.
        subscribeMenuItem?.let { onOptionsItemSelected(it) }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        // Do not show if we are on NewsListFragment, only show favorite icon on detail of news
        val selectedDestination = newsNavigator?.currentDestination
        val listFragmentVisible = selectedDestination != null &&
                selectedDestination.id == R.id.newsListFragmentForTag

        if (!listFragmentVisible) {
            menuState.let { menu ->
                (favoriteMenuItem?.actionView as? MaterialCheckBox)?.let {
                    it.isActivated = menu.favorite
                    it.isChecked = menu.favorite
                }
                // Hides the subscribe item unless subscribable is true.
                subscribeMenuItem?.isVisible = menu.subscribable
            }
        }
        return true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onSaveInstanceState writes this key only while the dialog was showing; a missing key
        // reads as false, so no dialog reopens.
        if (savedInstanceState.getBoolean("wasModifyingTextSize")) {
            textSizeDialog = TextSizeDialogLauncher(this).apply {
                show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (textSizeDialog?.isShowing == true) {
            outState.putBoolean("wasModifyingTextSize", true)
        }
    }

    override fun onStart() {
        super.onStart()

        // NavController calls a newly added listener at once if a destination is already current,
        // so the title and menu refresh on each start.
        newsNavigator?.addOnDestinationChangedListener(this)
    }

    override fun onStop() {
        super.onStop()

        // Pairs with onStart so destination changes are not handled while stopped.
        newsNavigator?.removeOnDestinationChangedListener(this)
    }

    /**
     * Always false, so swiping is off for this host.
     */
    override val isSwipeEnabled: Boolean
        get() = false

    /**
     * Builds the view binding from the activity's layout inflater.
     */
    override fun createBinding(): ActivityNewsDetailBinding = ActivityNewsDetailBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
