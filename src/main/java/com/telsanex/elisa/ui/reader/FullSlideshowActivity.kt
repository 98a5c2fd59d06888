/*
 * Shows one issue in a single view pager, either page by page or, in rich mode, article by
 * article, by swapping the IssueAdapter and ArticleAdapter in and out of it. loadContent picks the
 * starting position from the intent or a saved position. It then builds both adapters on an I/O
 * thread with RxJava and hands them to consumers on the main thread, and in preview mode it also
 * follows the issue's download progress. toggleRichMode switches between the two pagers and then
 * refreshes the toolbar, background and menu. A page thumbnail list, a live-content bottom sheet
 * and a floating button share the screen, and each one's visibility is decided from the others'
 * state. Orientation changes remap the pager index between single pages and two-page spreads, and
 * onStop disposes the Rx subscriptions.
 */
package com.telsanex.elisa.ui.reader

import androidx.recyclerview.widget.PagerSnapHelper
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.magazine.core.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.magazine.core.common.DatabaseHelper
import app.magazine.core.data.repository.IssueRepository
import com.telsanex.elisa.data.local.model.Issue
import app.magazine.core.ui.adapter.ArticleAdapter
import app.magazine.core.ui.adapter.IssueAdapter
import app.magazine.core.ui.adapter.PageThumbnailAdapter
import app.magazine.core.ui.reader.ArticleAdapterCallable
import app.magazine.core.ui.reader.ArticleAdapterConsumer
import app.magazine.core.ui.reader.ArticleButtonClickListener
import app.magazine.core.ui.reader.ArticleComparator
import app.magazine.core.ui.reader.BaseReaderActivity
import app.magazine.core.ui.reader.FabClickListener
import app.magazine.core.ui.reader.FabVisibilityListener
import app.magazine.core.ui.reader.IssueAdapterCallable
import app.magazine.core.ui.reader.IssueAdapterConsumer
import app.magazine.core.ui.reader.LiveButtonClickListener
import app.magazine.core.ui.reader.LiveSheetCallback
import app.magazine.core.ui.reader.PreviewProgressConsumer
import app.magazine.core.ui.reader.ReaderDismissListener
import app.magazine.core.util.Formatter
import app.storage.database.access.DatabaseAccess
import com.telsanex.elisa.view.HackyViewPager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import unnamed.SubscriptionErrorConsumer

class FullSlideshowActivity : BaseReaderActivity() {
    companion object {

        /**
         * Builds the launch intent. Optional extras are written only when they carry information,
         * so loadContent and selectArticleFromIntent can fall back to saved or derived values.
         */
        fun start(
                context: Context,
                id: String,
                position: Int,
                preview: Boolean = false,
                rich: Boolean = false,
                articleId: String? = null) {
            val result = Intent(context, FullSlideshowActivity::class.java)
            result.putExtra("mode_rich", rich)
            result.putExtra("issue_id", id)
            // A position of 0 is not stored, so loadContent's getIntExtra falls back to the saved
            // position. For example, start(ctx, id, 0) with a saved page of 12 reopens at 12.
            if (position > 0) {
                result.putExtra("position", position)
            }
            result.putExtra("mode_preview", preview)
            if (articleId != null) {
                result.putExtra("article_id", articleId)
            }
            // With CLEAR_TOP, any activities above an existing instance of this activity in the
            // task are removed.
            result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(result)
        }
    }

    /**
     * Exposed through getTag() for callers outside this class.
     */
    private val TAG = "TAG-" + FullSlideshowActivity::class.java.simpleName

    var articleAdapter: ArticleAdapter? = null
    var issueAdapter: IssueAdapter? = null
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    var richMode = false
    /**
     * Held apart from the composite because it exists only in preview mode; both are disposed in
     * onStop.
     */
    private var previewSubscription: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * Snap helper in recycler view
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Current position in issue
     */
    private var currentPosition = getCurrentPosition()

    /**
     * Switches between the page pager and the article pager
     */
    fun toggleRichMode() {
        // The mode is flipped before showArticlePager runs and is restored only when that call
        // reports that a choice dialog was opened instead.
        val previousMode = richMode
        richMode = !previousMode
        if (richMode) {
            // Stay in page mode when no article pager could be opened
            if (!showArticlePager()) {
                // The multi-article case ends here. After the user picks or dismisses, the dialog
                // reports back through onArticleChoiceDismissed.
                richMode = previousMode
            }
        } else {
            // Leaving rich mode maps the current article back to its page in the page adapter.
            setupPagerAdapter()
        }
        // These run after the mode is final, so the toolbar, background and menu match a mode that
        // was reverted.
        updateToolbar()
        findViewById<View>(R.id.background_rich).visibility = if (richMode) VISIBLE else GONE
        invalidateOptionsMenu()
    }

    /**
     * Shows or hides the page thumbnails list
     */
    private fun toggleRecycler() {
        // Showing the list hides the button and the live sheet. Hiding the list lets
        // updateFabState and updateLiveSheet decide whether those come back.
        val recy = findViewById<RecyclerView>(R.id.recycler_mag)
        val visible = recy.visibility == VISIBLE
        if (visible) {
            recy.visibility = GONE
            updateFabState()
            updateLiveSheet()
        } else {
            findViewById<FloatingActionButton>(R.id.fab)?.hide()
            sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            // Refreshed just before scrolling so the list opens on the page being read, not on a
            // stale value.
            currentPosition = getCurrentPosition()
            recy?.scrollToPosition(currentPosition)
            recy?.adapter?.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recycler_mag).visibility = VISIBLE
        }
    }

    /**
     * Two toolbars share the layout, and the one for the current mode becomes the support action
     * bar. The up arrow appears only when the manifest declares a parent activity, and the title
     * is hidden in both modes.
     */
    override fun updateToolbar() {
        if (richMode) {
            val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarRich)
            if (toolbar != null) {
                toolbar!!.setLogo(getToolbarLogo())
                setSupportActionBar(toolbar)
            }
            findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).visibility = GONE
            findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.toolbarRichContainer).visibility = VISIBLE
        } else {
            val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            if (toolbar != null) {
                toolbar!!.setLogo(getToolbarLogo())
                setSupportActionBar(toolbar)
            }
            findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).visibility = VISIBLE
            findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.toolbarRichContainer).visibility = GONE
        }
        val displayHomeEnabled = NavUtils.getParentActivityName(this) != null
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(displayHomeEnabled)
        }
    }

    override fun getLayoutResId(): Int = R.layout.elisa_activity_mag_slideshow_full

    /**
     * In page mode, landscape shows two pages per item, so the index is converted. For example,
     * portrait page 5 becomes ceil(5/2) = 3 in landscape, and spread 3 becomes 3*2-1 = 5 in
     * portrait. Rich mode indexes articles, so the index is kept.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentPosition = if (richMode) {
            getCurrentPosition()
        } else {
            if (newConfig != null && newConfig!!.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ceil(getCurrentPosition() / 2.0f).toInt()
            } else if (newConfig != null && newConfig!!.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getCurrentPosition() * 2 - 1
            } else {
                getCurrentPosition()
            }
        }
        // Portrait from spread 0 gives -1, which is clamped to the first item here.
        findViewById<HackyViewPager>(R.id.viewPager)?.currentItem = Math.max(0, currentPosition)
        // The thumbnail adapter is rebuilt against the pager for the new layout. It is skipped
        // when no issue is loaded.
        getCurrentIssue()?.let { issue ->
            findViewById<RecyclerView>(R.id.recycler_mag).adapter = PageThumbnailAdapter(this, findViewById<HackyViewPager>(R.id.viewPager), issue)
            snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_mag))
            this.currentPosition = getCurrentPosition()
            // At position 0 the list is already at its start, so no scroll is needed.
            if (this.currentPosition != 0) {
                findViewById<RecyclerView>(R.id.recycler_mag).scrollToPosition(this.currentPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that any overridden method in this class called during
        // base setup already sees the requested mode.
        richMode = intent.getBooleanExtra("mode_rich", false)
        super.onCreate(savedInstanceState)

        // The sheet view must already be inflated here, so this has to follow super.onCreate.
        sheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.sheet_live))
        sheetBehavior?.setBottomSheetCallback(LiveSheetCallback(this))

        // With no current issue, an empty id is passed.
        Formatter.markIssueOpened(this, getCurrentIssue()?.id ?: "")
        updateLiveSheet()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // invalidateOptionsMenu in toggleRichMode makes this run again with the new mode.
        val res = if (richMode) R.menu.elisa_menu_mag_slideshow_rich else R.menu.elisa_menu_mag_slideshow
        menuInflater.inflate(res, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra is zero-based, as in loadContent; without it the pager stays at the current
        // position.
        val withIndex = intent.getIntExtra("position", getCurrentPosition())
        // Only the new intent's position is read. getIntent() still returns the launching intent,
        // so the mode, preview and article extras are not re-read here.
        val pager = findViewById<HackyViewPager>(R.id.viewPager)
        pager?.currentItem = withIndex
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_mag)
        recyclerView?.scrollToPosition(withIndex)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_toc -> run {
                openToc()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onCreate and the base class's setup have finished, so the views these helpers
        // use are in place.
        setOnDismissListener(ReaderDismissListener(this))
        setupRecycler()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            val item = menu.findItem(R.id.action_toc)
            item?.let {
                // The table of contents is offered only for full issues that contain articles.
                item.isVisible = !isPreviewMode() && Formatter.hasArticles(getCurrentIssue())
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStop() {
        if (previewSubscription != null) {
            previewSubscription!!.dispose()
        }
        // Cancels the adapter loaders if they are still running when the activity is no longer
        // visible.
        disposables.dispose()
        super.onStop()
    }

    fun getTag(): String = TAG

    /**
     * Always read from the launching intent, not from intents delivered later.
     */
    private fun isPreviewMode(): Boolean = intent.getBooleanExtra("mode_preview", false)

    /**
     * Called when leaving rich mode, while the current position is still an article index, so it
     * resolves that article's page.
     */
    private fun setupPagerAdapter() {
        getCurrentIssue()?.id?.let { issueId ->
            val currentArticle = Formatter.getArticleAtPosition(applicationContext, issueId, getCurrentPosition())
            // Article pages are 1-based and pager items 0-based. With no article the result is
            // page 1, which is index 0. For example, page 6 gives index 5, and in landscape
            // ceil(5/2) = 3.
            var index = (currentArticle?.page ?: 1) - 1

            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                index = ceil(index / 2.0f).toInt()
            }

            findViewById<HackyViewPager>(R.id.viewPager)?.adapter = issueAdapter
            findViewById<HackyViewPager>(R.id.viewPager)?.currentItem = index
        }
    }

    /**
     * Article clicked at current position
     */
    private fun showArticlePager(): Boolean {
        // Returns false only when the choice dialog was opened. In every other case, including no
        // issue or a page with no article, it returns true and leaves the pager adapter unchanged
        // unless exactly one article exists.
        getCurrentIssue()?.id?.let { issueId ->
            // +1 because position is information while number is real value in UI
            val number = getCurrentPosition() + 1
            // Greater than zero only if the issue has articles, which is also the condition under
            // which loadContent loads articleAdapter.
            val articleCount = getArticleCount()
            when (articleCount) {
                0 -> {
                    Toast.makeText(this, "Aucun détail pour cette page ...", Toast.LENGTH_SHORT).show()
                }
                1 -> {
                    val articles = Formatter.getPageArticles(applicationContext, issueId, number)
                    val article = articles.firstOrNull()
                    // Converts the article id into its index within the article pager, which
                    // differs from the page index.
                    val result = Formatter.getArticleIndex(applicationContext, issueId, article?.id)
                    findViewById<HackyViewPager>(R.id.viewPager)?.adapter = articleAdapter
                    findViewById<HackyViewPager>(R.id.viewPager)?.currentItem = result
                }
                else -> {
                    // Open popup in order to list articles
                    val dialog = ArticleChoiceDialog.newInstance(issueId, number)
                    dialog.show(supportFragmentManager, dialog.tag)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Article choice dialog
     */
    class ArticleChoiceDialog : BottomSheetDialogFragment() {
        companion object {
            /**
             * Values go through the arguments bundle, which the fragment manager keeps when the
             * fragment is recreated.
             */
            fun newInstance(issueId: String, pageNumber: Int): ArticleChoiceDialog {
                val fragment = ArticleChoiceDialog()
                val args = Bundle()
                args.putInt("page_number", pageNumber)
                args.putString("issue_id", issueId)
                fragment.arguments = args
                return fragment
            }
        }

        /**
         * Only a FullSlideshowActivity host is notified. Under any other host the dismissal has no
         * side effect.
         */
        override fun onDismiss(di: DialogInterface) {
            super.onDismiss(di)
            when (activity) {
                is FullSlideshowActivity -> {
                    (activity as? FullSlideshowActivity)?.onArticleChoiceDismissed()
                }
            }
        }

        /**
         * The view is built here rather than in onCreateView. Without arguments the sheet is shown
         * empty.
         */
        override fun setupDialog(dialog: Dialog, style: Int) {
            val contentView = View.inflate(context, R.layout.elisa_sheet_choice, null)
            val args = arguments
            if (args != null) {
                val issueId = args.getString("issue_id")
                val pageNumber = args.getInt("page_number")
                context?.let {
                    val articles = Formatter.getPageArticles(it.applicationContext, issueId, pageNumber)
                    // One button is added per article on the page, in the order set by
                    // ArticleComparator.
                    articles.sortedWith(ArticleComparator()).forEach { article ->
                        val button = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // From API 21 the style resource is passed directly. Older versions
                            // take the style from a theme attribute.
                            android.widget.Button(context, null, 0, R.style.ElisaAppTheme_SheetButton)
                        } else {
                            android.widget.Button(context, null, R.attr.SheetButtonStyle)
                        }

                        button.text = article.title
                        button.tag = article.id
                        // The listener gets the dialog and content view along with the article,
                        // issue and page, so it can act on the sheet after a choice.
                        button.setOnClickListener(ArticleButtonClickListener(article, it, issueId, pageNumber, this, dialog, contentView))
                        contentView.findViewById<LinearLayout>(R.id.articles_container).addView(button)
                    }
                }
            }
            dialog.setContentView(contentView)
        }
    }

    /**
     * Events for other issues are ignored. The pager is refreshed only once the current 1-based
     * page is ready.
     */
    override fun onIssueProgress(issue: Issue, pc: Int) {
        if (issue.id == getCurrentIssue()?.id) {
            findViewById<ProgressBar>(R.id.progress_mag)?.progress = pc
            if (Formatter.isPageReady(issue.id, getCurrentPosition() + 1)) {
                // In rich mode the pager holds an ArticleAdapter, so the cast yields null and
                // nothing is refreshed.
                val adapter = findViewById<HackyViewPager>(R.id.viewPager).adapter
                (adapter as? IssueAdapter)?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Refreshes the page pager in landscape when a page close to the current one is rendered
     * @param issue Issue
     * @param totalPos Int
     */
    override fun onPageRendered(issue: Issue?, totalPos: Int) {
        if (issue?.id == getCurrentIssue()?.id) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Converts a 1-based page number into a landscape spread index. For example, page
                // 7 gives ceil(6/2) = 3 and page 8 gives ceil(3.5) = 4.
                val pageIndex = Math.ceil((totalPos - 1) / 2.0).toInt()
                val currentPos = getCurrentPosition()
                // The pager is refreshed only when the spread is within two of the current one.
                // For spread 3, current positions 1 to 5 qualify.
                if (pageIndex - 2 <= currentPos && pageIndex + 2 >= currentPos) {
                    val adapter = findViewById<HackyViewPager>(R.id.viewPager).adapter
                    (adapter as? IssueAdapter)?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onIssueDownloaded(issue: Issue?) {
        super.onIssueDownloaded(issue)
        if (issue?.id == getCurrentIssue()?.id) {
            // A completed download fills the bar regardless of the last progress value received.
            findViewById<ProgressBar>(R.id.progress_mag)?.progress = 100
            val adapter = findViewById<HackyViewPager>(R.id.viewPager).adapter
            (adapter as? IssueAdapter)?.notifyDataSetChanged()
        }
    }

    /**
     * The sheet is collapsed when the current page has live contents and the thumbnail list is
     * hidden. Otherwise it is hidden.
     */
    private fun updateLiveSheet() {
        val pageNumber = getCurrentPosition() + 1
        // Resolve live contents of the page
        val videos = Formatter.getLiveContents(this, getCurrentIssue()?.id.orEmpty(), pageNumber)
        if (videos.isNotEmpty() && findViewById<RecyclerView>(R.id.recycler_mag).visibility == GONE) {
            val container = findViewById<LinearLayout>(R.id.sheet_live).findViewById<LinearLayout>(R.id.sheet_live_container)
            // Cleared first so repeated calls do not stack duplicate buttons.
            container.removeAllViews()
            Formatter.getLiveContents(applicationContext, getCurrentIssue()?.id.orEmpty(), pageNumber).forEach {
                // Only the type "video" gets the video icon. Every other type gets the slideshow
                // icon.
                @DrawableRes val icon = when (it.type) {
                    "video" -> R.drawable.elisa_ic_live_video
                    else -> R.drawable.elisa_ic_live_diapo
                }
                // On API 21 and later the style is applied both through a themed context and as
                // the default style resource.
                val button = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    android.widget.Button(ContextThemeWrapper(this@FullSlideshowActivity, R.style.ElisaAppTheme_SheetButton), null, 0, R.style.ElisaAppTheme_SheetButton)
                } else {
                    android.widget.Button(this, null, R.attr.SheetButtonStyle)
                }
                button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                button.text = it.title
                button.tag = it.tag
                button.setOnClickListener(LiveButtonClickListener(it, this))

                findViewById<LinearLayout>(R.id.sheet_live).findViewById<LinearLayout>(R.id.sheet_live_container).addView(button)
            }
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Updates the floating action button visibility
     */
    private fun updateFabState() {
        // Hidden when the issue has no rich content,
        // always shown in rich mode,
        // hidden while the thumbnails list is visible
        if (!Formatter.hasRichContent(this, getCurrentIssue()?.id.orEmpty())) {
            // With no current issue, an empty id is checked.
            findViewById<FloatingActionButton>(R.id.fab).hide()
        } else {
            if (richMode) {
                findViewById<FloatingActionButton>(R.id.fab).show()
            } else {
                if (findViewById<RecyclerView>(R.id.recycler_mag).visibility == VISIBLE) {
                    findViewById<FloatingActionButton>(R.id.fab).hide()
                } else {
                    if (getArticleCount() > 0) {
                        // Only this branch passes a listener to hide(). The other branches hide
                        // the button without a callback.
                        findViewById<FloatingActionButton>(R.id.fab).hide(FabVisibilityListener(this))
                    } else {
                        findViewById<FloatingActionButton>(R.id.fab).hide()
                    }
                }
            }
        }
    }

    /**
     * @return number of articles on current page
     */
    private fun getArticleCount(): Int {
        // Returns 0 for a missing issue or one without articles. Otherwise it counts the articles
        // on the 1-based page at the current position.
        if (Formatter.hasArticles(getCurrentIssue())) {
            getCurrentIssue()?.id?.let {
                val articles = Formatter.getPageArticles(applicationContext, it, getCurrentPosition() + 1)
                return articles.count()
            }
        }
        return 0
    }

    override fun loadContent() {
        super.loadContent()
        // Each mode keeps its own saved position, because rich mode indexes articles and page mode
        // indexes pages.
        var initialPosition = if (Formatter.hasSavedPosition(this, getCurrentIssue()?.id.orEmpty())) {
            if (richMode) {
                Formatter.getSavedRichPosition(this, getCurrentIssue()?.id)
            } else {
                Formatter.getSavedPagePosition(this, getCurrentIssue()?.id)
            }
        } else {
            0
        }
        // An explicit position in the launch intent takes precedence over the saved one.
        setCurrentPosition(intent.getIntExtra("position", initialPosition))

        // Manage issue loading
        val db = DatabaseHelper(applicationContext, null)
        // The shared instance is replaced before the loaders below are subscribed.
        DatabaseAccess.instance = DatabaseAccess(db)
        // The callable runs on the I/O scheduler, and its result reaches the consumer on the main
        // executor. Errors go to SubscriptionErrorConsumer tagged 0 for this issue loader and 1
        // for the article loader.
        disposables.add(Observable.fromCallable(IssueAdapterCallable(this))
                .subscribeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                .subscribe(IssueAdapterConsumer(this),
                        SubscriptionErrorConsumer(0, this)))

        // Manage articles loading
        if (Formatter.hasArticles(getCurrentIssue())) {
            // Skipped for issues without articles, in which case articleAdapter keeps its current
            // value.
            disposables.add(Observable.fromCallable(ArticleAdapterCallable(this))
                    .subscribeOn(Schedulers.io())
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                    .subscribe(ArticleAdapterConsumer(this),
                            SubscriptionErrorConsumer(1, this)))
        }

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(FabClickListener(this))

        if (isPreviewMode()) {
            // Progress updates arriving less than 300 ms apart are collapsed, and only the last
            // one reaches the consumer.
            previewSubscription = IssueRepository.getInstance(this).observeDownloadProgress(intent.getStringExtra("issue_id") ?: "")
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                    .subscribe(PreviewProgressConsumer(this))
        }

        // Matches the background to the mode read in onCreate. toggleRichMode keeps it in sync
        // afterwards.
        findViewById<View>(R.id.background_rich).visibility = if (!richMode) GONE else VISIBLE
    }

    override fun getToolbarLogo(): Int {
        // The resource flag chooses between the two toolbar logos.
        return if (resources.getBoolean(R.bool.use_alternate_slideshow_icon)) {
            R.drawable.elisa_ic_logo_toolbar_alternate
        } else {
            R.drawable.elisa_ic_logo_toolbar
        }
    }


    /**
     * Uses an explicit article id from the intent if present, otherwise the article at the current
     * position.
     */
    fun selectArticleFromIntent(intent: Intent) {
        // There is an article defined
        val article: String?
        if (intent.hasExtra("article_id")) {
            article = intent.getStringExtra("article_id")
        } else {
            // Resolve the article of the current position
            article = Formatter.getArticleAtPosition(applicationContext, getCurrentIssue()?.id ?: "", getCurrentPosition())?.id
        }

        // Open it
        val item = Formatter.getArticleIndex(applicationContext, getCurrentIssue()?.id ?: "", article)
        // The article index is applied to whatever adapter the pager holds, so it addresses
        // articles only when the article adapter is installed.
        findViewById<HackyViewPager>(R.id.viewPager)?.currentItem = item
    }
}
