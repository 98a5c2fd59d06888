/*
 * Lists favourite news from the view model's LiveData in a list that cannot be refreshed and shows
 * a message view while it is empty. A tag tap navigates through a deep link carrying the tag's
 * slug and title, and an item tap starts NewsDetailActivity with showFavorites set. The adapter is
 * created lazily through createAdapter on first use.
 */
package com.telsanex.avengers.news.list.favorites

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.AppNavOptions
import unnamed.BaseListFragment
import unnamed.FragmentNewsFavoriteBinding
import unnamed.FunctionObserver
import unnamed.NewsDetailActivityArgs
import unnamed.NewsFavoriteAdapter

class NewsFavoriteFragment() : BaseListFragment<NewsFavoriteAdapter>() {

    /**
     * Used both as the base class's empty message and as the text set in onViewCreated.
     */
    override val emptyMessageRes = R.string.no_favorite_news

    /**
     * Returns the general ViewBinding type, so onViewCreated casts it back to
     * FragmentNewsFavoriteBinding.
     */
    override fun createBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): androidx.viewbinding.ViewBinding = FragmentNewsFavoriteBinding.inflate(inflater, container, false)

    private val viewModel by viewModels<NewsFavoriteViewModel>()

    /**
     * Lazy so that requireContext runs only once the adapter is first needed, when the fragment is
     * attached; earlier it would throw.
     */
    override val adapterLazy = lazy { createAdapter(requireContext()) }

    override fun onTagClicked(tag: Tag) {
        val navController = findNavController()
        val uri = Uri.Builder()
            .scheme("avengers")
            .authority("news")
            .path("list")
            .appendPath("tag")
            .appendQueryParameter("slug", tag.slug)
            .appendQueryParameter("title", tag.name)
            .build()
        navController.navigate(
            NavDeepLinkRequest.Builder.fromUri(uri).build(),
            AppNavOptions.DEFAULT
        )
    }

    override fun openNewsDetail(sharedElements: Array<Pair<View, String>>, news: NewsItem) {
        // Starts the activity directly, passing the tapped item as firstItem in the args bundle.
        startActivity(
            Intent(context, NewsDetailActivity::class.java).putExtras(
                NewsDetailActivityArgs(
                    firstItem = news,
                    showFavorites = true
                ).toBundle()
            )
        )
    }

    override fun createAdapter(context: Context): NewsFavoriteAdapter =
        NewsFavoriteAdapter(context, R.layout.cell_news_item_small, this)

    /**
     * Nothing to do here, since the empty view is wired up in onViewCreated.
     */
    override fun onEmptyStateShown() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Favorites are not refreshable
        with(binding as FragmentNewsFavoriteBinding) {
            swipeRefreshLayout.isEnabled = false
            // The message shows while the list, whose adapter outlives its views, is empty.
            recyclerView.emptyView = emptyLayout.root
            (emptyLayout.progress as ContentLoadingProgressBar).hide()
            (emptyLayout.message as MaterialTextView).setText(emptyMessageRes)
        }

        // Each emission replaces the whole adapter list.
        viewModel.newsLiveData.observe(viewLifecycleOwner, FunctionObserver(18) { adapterLazy.value.submitList(it as List<NewsItem>?) })
    }
}
