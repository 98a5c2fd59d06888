/*
 * Hosts the issue reader: a page pager and an article pager, a horizontal thumbnail strip, an app
 * bar and a bottom sheet whose chips switch between magazine mode and web reading. inflateBinding
 * builds the PagerBinding, and onCreate then wires click listeners, insets and the view model's
 * LiveData into those views. loadIntentExtras must run before anything reads issue or article,
 * because both are lateinit. The magazine pager's position is saved on configuration changes,
 * converted between single-page and double-page numbering on restore, and handed to the view model
 * for saving on every pause.
 */
package com.telsanex.bliss.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.telsanex.kiosque.tvgrandeschaines.R
import java.lang.ref.WeakReference
import androidx.lifecycle.lifecycleScope
import unnamed.AppBarAction
import unnamed.ArticleRef2
import unnamed.ArticleSelection
import unnamed.CaseDispatchLambda
import unnamed.ClickListener
import unnamed.ConstraintLayoutRunnable
import unnamed.ContextUtils
import unnamed.CoroutineLauncher
import unnamed.observeOnce
import androidx.lifecycle.asLiveData
import unnamed.FragmentAttachCallback
import unnamed.GeneratedInjectableActivity
import unnamed.HostToolbarHolder
import unnamed.IssueStateHandler
import unnamed.IssueViewModel
import unnamed.IssueFactory
import unnamed.DispatchingLambda2
import androidx.viewbinding.ViewBinding
import unnamed.PageChangeDispatcher
import unnamed.PagerBinding
import unnamed.PageOrigin
import unnamed.ReaderActivityListener
import unnamed.ReaderCallbacks
import unnamed.ReaderClickListener
import coil.ImageLoader
import unnamed.ReaderPagerAdapter
import unnamed.ReaderActivityCoroutine
import unnamed.ReaderStateObserver
import unnamed.ReaderActivityObserver
import unnamed.ReaderThumbAdapter
import unnamed.ReadingModeChipListener
import unnamed.SavePageBlock
import unnamed.ViewBounds
import unnamed.GridSpacingItemDecoration
import unnamed.TitledItem
import unnamed.ToolbarHost
import androidx.transition.TransitionManager
import androidx.lifecycle.viewModelScope
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.WindowInsetsLambda
import unnamed.ClickRouter
import androidx.core.view.WindowCompat
import dev.chrisbanes.insetter.applyInsetter

class ReaderActivity : GeneratedInjectableActivity(1), ReaderCallbacks,
    ReaderActivityListener, ToolbarHost {

    /**
     * Set only by loadIntentExtras. Reading it, or article, before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var issue: TitledItem
    private lateinit var article: ArticleRef2
    lateinit var viewModelFactory: IssueFactory
    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes.
     */
    val readerViewModel: IssueViewModel by viewModels(factoryProducer = { DispatchingLambda2(15, this).buildViewModel() })
    var listFragmentRef: WeakReference<Any>? = null
    var magazineFragmentRef: WeakReference<Any>? = null
    /**
     * A value of 0 means no page is pending. restorePendingPage only applies values greater than 0
     * and resets the field to 0 once it has applied one.
     */
    private var pendingPage: Int = 0
    /**
     * Stays at -1 unless onRestoreInstanceState finds a saved "current_position".
     */
    var currentPosition = -1
    lateinit var animationInterpolator: Interpolator
    lateinit var saveIssueBookmark: IssueStateHandler
    private var imageLoader: ImageLoader? = null
    private val pageChangeCallback = PageChangeDispatcher(5, this)
    private var pendingWork: IssueStateHandler? = null
    private val fragmentCallback = FragmentAttachCallback(1, this)

    // Shows or hides the app bar and the reading sheet together with the system bars.
    fun toggleChrome() {
        // Whether the chrome is hidden or shown is decided only from the app bar's current
        // visibility.
        val holder = binding as PagerBinding
        val bar = holder.readerAppBar
        if (bar.visibility == View.VISIBLE) {
            WindowCompat.getInsetsController(window, window.decorView).run {
                // With this behavior, hidden system bars can be revealed briefly by a swipe and
                // then hide again.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(7)
            }
            // Slides the bar up by its own height. For example, a 168 px bar goes to translationY
            // -168 over 500 ms. The bar's animator starts by itself on the next frame; start() is
            // called explicitly only on the sheet's animator.
            bar.animate().translationY(-(bar.height.toFloat()))
                .setDuration(500L)
                .setInterpolator(animationInterpolator)
                .withEndAction(AppBarAction(bar, 0))
            holder.sheetReader.run {
                animate().translationY(height.toFloat())
                    .setDuration(500L)
                    .setInterpolator(animationInterpolator)
                    .withEndAction(ConstraintLayoutRunnable(this, 0))
            }.start()
        } else {
            WindowCompat.getInsetsController(window, window.decorView).run {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                show(7)
            }
            // Both views slide back to translationY 0. Here the actions run with withStartAction,
            // so they run before the slide, whereas the hide branch uses withEndAction so its
            // actions run after the slide finishes.
            bar.animate().translationY(0.0f)
                .setDuration(500L)
                .setInterpolator(animationInterpolator)
                .withStartAction(AppBarAction(bar, 1))
            holder.sheetReader.run {
                animate().translationY(0.0f)
                    .setDuration(500L)
                    .setInterpolator(animationInterpolator)
                    .withStartAction(ConstraintLayoutRunnable(this, 1))
            }.start()
        }
    }

    fun setLoading(isLoading: Boolean) {
        with(binding as PagerBinding) {
            // The delayed transition has to begin before the visibility changes below so that they
            // are animated on the next layout pass.
            TransitionManager.beginDelayedTransition(root, null)
            if (isLoading) {
                loadingPlaceHolder.visibility = View.VISIBLE
                // ContentLoadingProgressBar delays showing itself and keeps itself visible for a
                // minimum time. Because of that, a very short load may never show the bar.
                progress.show()
            } else {
                loadingPlaceHolder.visibility = View.GONE
                progress.hide()
            }
        }
    }

    /**
     * A tap on an article hides the chrome if it is visible and shows it if it is hidden.
     */
    override fun onArticleTap() = toggleChrome()

    /**
     * This activity supplies no host toolbar holder.
     */
    override fun getHostToolbarHolder(): HostToolbarHolder? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must come before anything below that reads issue or article. The observeOnce call near
        // the end of onCreate reads article.
        loadIntentExtras(intent)
        animationInterpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in)
        val readerBinding = binding as PagerBinding
        readerBinding.readerViewPager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
            // One page on each side of the current page is kept laid out.
            offscreenPageLimit = 1
        }
        // A ViewPager2's first child is its internal RecyclerView, so the scrolling setup is
        // applied to the list that actually scrolls the article pages.
        ContextUtils.configureScrolling(readerBinding.htmlReaderViewPager.getChildAt(0))
        // fragmentCallback is notified each time a fragment is attached to this activity's
        // fragment manager.
        supportFragmentManager.addFragmentOnAttachListener(fragmentCallback)
        (binding as PagerBinding).modifyTextSizeBtn.setOnClickListener(ReaderClickListener(this, 2))
        (binding as PagerBinding).sheetReader.applyInsetter { WindowInsetsLambda.TYPE_IME(this) }
        (binding as PagerBinding).pageProgressIndicator.setOnTouchListener(ReaderClickListener(this, 5))
        // The same double-page check is done again when the pages are picked, when state is saved
        // and when state is restored. All of them need to agree for saved positions to convert
        // correctly.
        val isDoublePage = ContextUtils.isDoublePage(this)
        val context = applicationContext
        val thumbAdapter = ReaderThumbAdapter(
            isDoublePage,
            context,
            ReadingModeChipListener(this)
        )
        val thumbPageListRV = (binding as PagerBinding).thumbPageListRV
        thumbPageListRV.run {
            adapter = thumbAdapter
            layoutManager = LinearLayoutManager(this@ReaderActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        // The layout manager was set just above, so this check holds and the spacing decoration is
        // always added.
        thumbPageListRV.layoutManager?.let {
            if (it is LinearLayoutManager) {
                GridSpacingItemDecoration(
                    it,
                    ViewBounds(
                        this@ReaderActivity,
                        R.dimen.reader_thumb_border_vertical_spacing,
                        R.dimen.reader_thumb_border_horizontal_spacing
                    ),
                    ViewBounds(this@ReaderActivity, R.dimen.reader_thumb_inner_spacing)
                ).run { (binding as PagerBinding).thumbPageListRV.addItemDecoration(this) }
            }
        }
        // Thumbnail updates reach thumbAdapter through CaseDispatchLambda only while the activity
        // is at least started.
        readerViewModel.thumbnails.observe(this, Observer<Any?>(CaseDispatchLambda(10, thumbAdapter, this)::invoke))
        (binding as PagerBinding).bookmarkBtn.setOnClickListener(ClickRouter(21, ReaderClickListener(this, 3)))
        (binding as PagerBinding).showTableOfContentBtn.setOnClickListener(
            ClickRouter(21, ReaderClickListener(this, 4))
        )
        // readerBinding is the same PagerBinding object as binding, cast once.
        readerBinding.run {
            readerAppBar.applyInsetter { WindowInsetsLambda.TYPE_NAVIGATION(this) }
            readingWithMagBtn.setOnClickListener(ReaderClickListener(this@ReaderActivity, 0))
            readingWithWebBtn.setOnClickListener(ReaderClickListener(this@ReaderActivity, 1))
            readingModeChipGroup.setOnCheckedStateChangeListener(ReadingModeChipListener(this@ReaderActivity))
            // The adapter has to be set before the cast below reads it back. A null adapter would
            // make that cast throw.
            readerViewPager.adapter = ReaderPagerAdapter(this@ReaderActivity)
        }
        readerViewModel.pagerState.observe(this, Observer<Any?>(CaseDispatchLambda(11, this, readerBinding)::invoke))
        readerViewModel.loadDataError.observe(this, Observer(ReaderStateObserver(this, 0)::invoke))
        // The observer is registered during onCreate, so the first onResume already starts
        // tracking, and every pause stops it.
        lifecycle.addObserver(ReadingTrackerObserver(readerViewModel))
        readerViewModel.loadLinksError.observe(this, Observer(ReaderStateObserver(this, 1)::invoke))
        // The issue's table of contents fills the article pager (article mode).
        readerViewModel.pdfPagesLiveData.observe(this, Observer<Any?>(ReaderActivityObserver(this, 0)::invoke))
        val pagerAdapter = (binding as PagerBinding).readerViewPager.adapter as ReaderPagerAdapter
        readerViewModel.run {
            val doublePage = ContextUtils.isDoublePage(this@ReaderActivity)
            // The mode is stored on the view model before either job starts. Only the job for the
            // current mode is started, and the ?. call does nothing if that job is null.
            doublePageMode = doublePage
            if (doublePage) doublePageJob?.start() else singlePageJob?.start()
            (if (doublePage) doublePages.asLiveData() else singlePages.asLiveData()).observe(
                this@ReaderActivity,
                Observer<Any?>(CaseDispatchLambda(12, this@ReaderActivity, pagerAdapter)::invoke)
            )
        }
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, 0, ReaderActivityCoroutine(this), 3)
        // The starting reading mode is chosen only on the first creation. After a recreation this
        // block is skipped.
        if (savedInstanceState == null) {
            // With "easyReading" set to true, web reading is checked, and the article id from the
            // intent is handed to ArticleSelection through the view model's events. Without that
            // extra, magazine reading is checked.
            if (intent.getBooleanExtra("easyReading", false)) {
                (binding as PagerBinding).readingWithWebBtn.isChecked = true
                val currentArticle = article
                readerViewModel.events.observeOnce(
                    this,
                    { WindowInsetsLambda.TYPE_CAPTION(it) as Boolean },
                    ArticleSelection(1, currentArticle.id, this)
                )
            } else {
                (binding as PagerBinding).readingWithMagBtn.isChecked = true
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadIntentExtras(intent)
    }

    override fun onPause() {
        readerViewModel.run {
            // The current item is read here, while the views still exist. The save itself runs in
            // viewModelScope, which lives until the view model is cleared, so it can finish after
            // the activity has stopped.
            val currentItem = (binding as PagerBinding).readerViewPager.currentItem
            CoroutineLauncher.launch(
                viewModelScope, null, 0, SavePageBlock(currentItem, this, null), 3
            )
        }
        // super.onPause runs only after the save has been launched.
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The key is present only if magazine mode was checked when the state was saved.
        if (savedInstanceState.containsKey("current_position")) {
            currentPosition = savedInstanceState.getInt("current_position").let {
                // Converts a position saved in the other page mode: in double-page mode 6 becomes
                // 6/2+1 = 4; in single-page mode 4 becomes 4*2-1 = 7. A position saved in the
                // current mode is kept as is.
                val doublePage = ContextUtils.isDoublePage(this)
                // The default is the opposite of the current mode, so a missing "double_page" flag
                // always triggers a conversion. For example, in single-page mode with no flag, a
                // saved 3 becomes 3*2-1 = 5.
                if (savedInstanceState.getBoolean("double_page", !doublePage) == doublePage) it
                else if (doublePage) (it / 2) + 1 else (it * 2) - 1
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // In web mode nothing is saved, so after a restore currentPosition stays at -1.
        if ((binding as PagerBinding).readingWithMagBtn.isChecked) {
            outState.putInt("current_position", (binding as PagerBinding).readerViewPager.currentItem)
            outState.putBoolean("double_page", ContextUtils.isDoublePage(this))
        }
    }

    override fun getToolbarId(): Int {
        return R.id.toolbar
    }

    override fun inflateBinding(): ViewBinding {
        // Both branches let the content draw behind the system bars. Insets are then applied per
        // view by applyInsetter in onCreate.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // The layout is inflated without a parent, and its root view becomes the binding root.
        val view = layoutInflater.inflate(R.layout.activity_reader, null, false)
        // id always holds the view that is being looked up. The first lookup that returns null
        // therefore leaves id on that view, and the exception below names it. For example, a
        // layout without buttonFlow throws with buttonFlow's resource name.
        var id = R.id.bookmarkBtn
        val bookmarkBtn = view.findViewById<View>(R.id.bookmarkBtn) as MaterialButton?
        if (bookmarkBtn != null) {
            id = R.id.buttonFlow
            val buttonFlow = view.findViewById<View>(R.id.buttonFlow) as Flow?
            if (buttonFlow != null) {
                id = R.id.htmlReaderViewPager
                val htmlReaderViewPager = view.findViewById<View>(R.id.htmlReaderViewPager) as ViewPager2?
                if (htmlReaderViewPager != null) {
                    id = R.id.loadingPlaceHolder
                    val loadingPlaceHolder = view.findViewById<View>(R.id.loadingPlaceHolder) as FrameLayout?
                    if (loadingPlaceHolder != null) {
                        id = R.id.loadingPlaceHolderIV
                        val loadingPlaceHolderIV = view.findViewById<View>(R.id.loadingPlaceHolderIV) as ImageView?
                        if (loadingPlaceHolderIV != null) {
                            id = R.id.magInfoThumbIndicatorGroup
                            val magInfoThumbIndicatorGroup =
                                view.findViewById<View>(R.id.magInfoThumbIndicatorGroup) as Group?
                            if (magInfoThumbIndicatorGroup != null) {
                                id = R.id.modifyTextSizeBtn
                                val modifyTextSizeBtn =
                                    view.findViewById<View>(R.id.modifyTextSizeBtn) as MaterialButton?
                                if (modifyTextSizeBtn != null) {
                                    id = R.id.pageNumberIndicatorTV
                                    val pageNumberIndicatorTV =
                                        view.findViewById<View>(R.id.pageNumberIndicatorTV) as MaterialTextView?
                                    if (pageNumberIndicatorTV != null) {
                                        id = R.id.pageProgressIndicator
                                        val pageProgressIndicator = view.findViewById<View>(
                                            R.id.pageProgressIndicator
                                        ) as LinearProgressIndicator?
                                        if (pageProgressIndicator != null) {
                                            id = R.id.progress
                                            val progress =
                                                view.findViewById<View>(R.id.progress) as ContentLoadingProgressBar?
                                            if (progress != null) {
                                                id = R.id.readerAppBar
                                                val readerAppBar =
                                                    view.findViewById<View>(R.id.readerAppBar) as AppBarLayout?
                                                if (readerAppBar != null) {
                                                    id = R.id.readerViewPager
                                                    val readerViewPager =
                                                        view.findViewById<View>(R.id.readerViewPager) as ViewPager2?
                                                    if (readerViewPager != null) {
                                                        id = R.id.readingModeChipGroup
                                                        val readingModeChipGroup = view.findViewById<View>(
                                                            R.id.readingModeChipGroup
                                                        ) as ChipGroup?
                                                        if (readingModeChipGroup != null) {
                                                            id = R.id.readingWithMagBtn
                                                            val readingWithMagBtn =
                                                                view.findViewById<View>(R.id.readingWithMagBtn) as Chip?
                                                            if (readingWithMagBtn != null) {
                                                                id = R.id.readingWithWebBtn
                                                                val readingWithWebBtn =
                                                                    view.findViewById<View>(R.id.readingWithWebBtn) as Chip?
                                                                if (readingWithWebBtn != null) {
                                                                    id = R.id.sheet_reader
                                                                    val sheetReader = view.findViewById<View>(
                                                                        R.id.sheet_reader
                                                                    ) as ConstraintLayout?
                                                                    if (sheetReader != null) {
                                                                        id = R.id.showTableOfContentBtn
                                                                        val showTableOfContentBtn = view.findViewById<View>(
                                                                            R.id.showTableOfContentBtn
                                                                        ) as MaterialButton?
                                                                        if (showTableOfContentBtn != null) {
                                                                            id = R.id.thumbPageListRV
                                                                            val thumbPageListRV = view.findViewById<View>(
                                                                                R.id.thumbPageListRV
                                                                            ) as RecyclerView?
                                                                            if (thumbPageListRV != null) {
                                                                                id = R.id.thumbPageLoadingPB
                                                                                // thumbPageLoadingPB and toolbar are required to
                                                                                // exist, but neither is passed to PagerBinding.
                                                                                if (view.findViewById<View>(
                                                                                        R.id.thumbPageLoadingPB
                                                                                    ) as ContentLoadingProgressBar? != null
                                                                                ) {
                                                                                    id = R.id.toolbar
                                                                                    if (view.findViewById<View>(
                                                                                            R.id.toolbar
                                                                                        ) as MaterialToolbar? != null
                                                                                    ) {
                                                                                        // The root is cast to FrameLayout, so a layout with
                                                                                        // a different root type fails here with a
                                                                                        // ClassCastException.
                                                                                        return PagerBinding(
                                                                                            view as FrameLayout,
                                                                                            bookmarkBtn,
                                                                                            buttonFlow,
                                                                                            htmlReaderViewPager,
                                                                                            loadingPlaceHolder,
                                                                                            loadingPlaceHolderIV,
                                                                                            magInfoThumbIndicatorGroup,
                                                                                            modifyTextSizeBtn,
                                                                                            pageNumberIndicatorTV,
                                                                                            pageProgressIndicator,
                                                                                            progress,
                                                                                            readerAppBar,
                                                                                            readerViewPager,
                                                                                            readingModeChipGroup,
                                                                                            readingWithMagBtn,
                                                                                            readingWithWebBtn,
                                                                                            sheetReader,
                                                                                            showTableOfContentBtn,
                                                                                            thumbPageListRV
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null intent, missing extras or any absent key each give an empty string. issue is built
     * first because article copies its id and title.
     */
    fun loadIntentExtras(intent: Intent?) {
        issue = TitledItem(
            intent?.extras?.getString("id") ?: "",
            intent?.extras?.getString("title") ?: "",
            false
        )
        article = ArticleRef2(
            intent?.extras?.getString("articleId") ?: "",
            issue.id,
            issue.title,
            false
        )
    }

    // Applies a pending page to the article pager once it has an adapter.
    fun restorePendingPage() {
        // Without an adapter the value stays pending for a later call. setCurrentItem with false
        // jumps without smooth scrolling. For example, with pendingPage at 3 the pager jumps to
        // item 3 and the field goes back to 0. Because 0 means nothing is pending, item 0 can
        // never be restored this way.
        if (pendingPage > 0 && (binding as PagerBinding).htmlReaderViewPager.adapter != null) {
            (binding as PagerBinding).htmlReaderViewPager.setCurrentItem(pendingPage, false)
            pendingPage = 0
        }
    }

    /**
     * newIntent puts only "id" and "title" and does not store origin. The reader therefore starts
     * with an empty article id and, since there is no "easyReading" extra, in magazine mode.
     */
    companion object {
        /**
         * Opens the reader on [issue]: loadIntentExtras reads its id and title back. [origin] is the
         * screen that opens it; the reader's view model tracks its reads under its own origin.
         */
        @JvmStatic
        fun newIntent(context: Context, issue: TitledItem, origin: PageOrigin): Intent =
            Intent(context, ReaderActivity::class.java).putExtra("id", issue.id).putExtra("title", issue.title)
    }
}
