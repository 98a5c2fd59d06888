/*
 * Shows news items in a ViewPager2 whose adapter is filled by an observer of the view model's
 * items, and answers the host's favourite toggle and current-item requests by indexing the
 * adapter's items with the pager's current position. The page index is written under "index" when
 * state is saved and read back in onViewCreated and again in onViewStateRestored. On a fresh start
 * the navigation args' firstItem is handed to the observer instead. The page-change callback is
 * attached only between onStart and onStop, and the adapter is detached in onDestroyView.
 */
package com.telsanex.avengers.news.detail.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.launch
import unnamed.AdsInitializerContract
import unnamed.AppComponent
import unnamed.BaseBindingFragment
import unnamed.CategoryFeedSource
import unnamed.FragmentNewsDetailPagingBinding
import unnamed.DispatchingLambda2
import unnamed.FunctionObserver
import unnamed.Favoritable
import unnamed.NewsDetailPaging
import unnamed.NewsDetailPagingFragmentArgs
import unnamed.NewsDetailSource
import unnamed.NewsEntry
import unnamed.PageChangeDispatcher
import unnamed.NewsDetailLambda
import unnamed.SaveBookmarkHandler
import unnamed.saveBookmark
import unnamed.innerViewOf
import unnamed.ContextUtils

/**
 * Pager over news items; restores the shown page from saved state and serves the current item to
 * the host's favourite toggle and callers through NewsDetailSource.
 */
class NewsDetailPagingFragment : BaseBindingFragment<FragmentNewsDetailPagingBinding>(), Favoritable, NewsDetailSource {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stateFactory: AppComponent
    lateinit var advertSlot: AdsInitializerContract
    lateinit var saveBookmarkHandler: SaveBookmarkHandler

    // Page index restored from the saved instance state
    var pageIndex = RecyclerView.NO_POSITION

    private val argsProvider by navArgs<NewsDetailPagingFragmentArgs>()

    private val viewModel by viewModels<CategoryFeedSource>(
        factoryProducer = { DispatchingLambda2(2, this).buildViewModel() }
    )

    /**
     * One instance for the fragment's life, so the register in onStart and the unregister in
     * onStop refer to the same object.
     */
    private val pageChangeCallback = PageChangeDispatcher(3, this)

    /**
     * Returns the navigation args under this name; navArgs parses them once, on first read.
     */
    val sharedViewModel: NewsDetailPagingFragmentArgs get() = argsProvider

    override fun toggleFavorite() {
        val adapter = binding.newsDetailPagingVP2.adapter as NewsDetailPaging
        // The item is taken before launching, so the bookmark applies to the page shown at the tap
        // even if the user swipes meanwhile; needs the view and at least currentItem + 1 items.
        val item: NewsItem = adapter.items[binding.newsDetailPagingVP2.currentItem]
        // Launched in the view lifecycle scope so the toggle is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The shown page is refreshed only after this call, so it reads the new bookmark
            // state.
            saveBookmark(this@NewsDetailPagingFragment, item).invoke(this)
            // The shown page reads its news again, whose saved state its observer hands to the
            // host's favourite item (menuState), as the page's own toggle does.
            (childFragmentManager.findFragmentByTag("f${adapter.getItemId(binding.newsDetailPagingVP2.currentItem)}") as? NewsDetailFragment)
                ?.getViewModel()?.readStoredDetail()
        }
    }

    /**
     * Same lookup as toggleFavorite: the adapter item at the pager's current position.
     */
    override fun getCurrentNewsItem(): NewsEntry {
        val adapter = binding.newsDetailPagingVP2.adapter as NewsDetailPaging
        return adapter.items[binding.newsDetailPagingVP2.currentItem]
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewsDetailPagingBinding {
        val view = layoutInflater.inflate(R.layout.fragment_news_detail_paging, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must be the ViewPager2, otherwise this cast throws; it fills both
        // binding arguments.
        val pager = view as ViewPager2
        return FragmentNewsDetailPagingBinding(pager, pager)
    }

    override fun onDestroyView() {
        // Detaching the adapter while the view still exists lets ViewPager2 let go of it before
        // the view is torn down.
        binding.newsDetailPagingVP2.adapter = null

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes whatever pageIndex holds at this moment, under the key both restore paths read.
        outState.putInt("index", pageIndex)
    }

    override fun onStart() {
        super.onStart()
        binding.newsDetailPagingVP2.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.newsDetailPagingVP2.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fresh start: starting item from the args, pageIndex untouched; restored, for example
        // index 4: pageIndex becomes 4 and no starting item is passed.
        val startingItem: NewsItem? = if (savedInstanceState == null) {
            sharedViewModel.firstItem
        } else {
            pageIndex = savedInstanceState.getInt("index")
            null
        }

        val adapter = NewsDetailPaging(this)

        // Scrolling is configured on the pager's inner view before the adapter is attached.
        ContextUtils.configureScrolling(innerViewOf(binding.newsDetailPagingVP2))

        binding.newsDetailPagingVP2.adapter = adapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.items.observe(
            viewLifecycleOwner,
            FunctionObserver(17, NewsDetailLambda(adapter, savedInstanceState, startingItem, this, 5)::invoke)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Fragments run this after onViewCreated, so it overrides the value set there; with no
        // saved state pageIndex becomes 0, not NO_POSITION.
        pageIndex = savedInstanceState?.getInt("index", 0) ?: 0
    }
}
