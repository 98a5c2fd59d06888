/*
 * Lists the news of the tag passed in the navigation arguments. The adapter is filled from the
 * view model's items, and the detail screen opens either on a click or when the view model emits a
 * news to open. The injected factory must be set before onViewCreated, because that is where the
 * view model is first read.
 */
package com.telsanex.avengers.news.list.tag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.telsanex.avengers.tag.TagProvider
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import javax.inject.Inject
import unnamed.ActionGoToPagingNewsDetailFragmentWithTransition
import unnamed.BaseNewsListFragment
import unnamed.CategoryListFragmentDirections
import unnamed.NewsFavoriteAdapter
import unnamed.NewsOfTagListFragmentArgs
import unnamed.NewsOfTagListViewModel
import unnamed.NewsOfTagViewModelFactory
import unnamed.SharedElement

class NewsOfTagListFragment : BaseNewsListFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: NewsOfTagViewModelFactory

    private val args by navArgs<NewsOfTagListFragmentArgs>()

    /**
     * Read once from the navigation arguments, so the tag provider, the adapter and both detail
     * routes all use the same tag.
     */
    val newsTag: Tag by lazy { args.tag }

    override val emptyMessageRes = R.string.no_news_for_hashtag

    override val tagProvider: Lazy<TagProvider> = lazy {
        TagProvider.define { newsTag }
    }

    private val listViewModel: NewsOfTagListViewModel by viewModels {
        viewModelFactory
    }

    /** The tag's news, from the view model's feed. */
    override val adapterLazy = lazy { NewsFavoriteAdapter(requireContext(), R.layout.cell_news_item_small, this, newsTag) }

    override fun currentTag(): Tag {
        return this.newsTag
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each emitted value is cast to a nullable news list before it reaches the adapter.
        // Observing with the view-lifecycle owner stops delivery once the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        listViewModel.items.observe(viewLifecycleOwner) { adapterLazy.value.submitList(it as List<NewsItem>?) }
        listViewModel.newsToOpen.observe(viewLifecycleOwner) {
            // onNewsClicked does not read the shared elements in either route, so an empty array
            // is enough here.
            onNewsClicked(emptyArray(), it)
        }
    }

    override fun onNewsClicked(sharedElements: Array<SharedElement>, news: NewsItem) {
        val navController = findNavController()
        // The category navigation graph has its own route to the news detail
        if (navController.graph.findStartDestination().id == R.id.categoryListFragment) {
            navController.navigate(CategoryListFragmentDirections.actionToNewsDetail(news = news, tag = newsTag))
        } else {
            // Any other start destination gets the paging-detail action, built with this news and
            // this tag.
            navController.navigate(ActionGoToPagingNewsDetailFragmentWithTransition(news, null, -1, newsTag, false))
        }
    }
}
