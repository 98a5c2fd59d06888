/*
 * Shows a section's news list, filling an adapter from the view model's items, with both created
 * through SectionNewsListProvider. A tap on an item navigates to the detail destination with the
 * section's category, section type and the item, using a scene transition built from the shared
 * views. The list reports no tag filter.
 */
package com.telsanex.avengers.news.list.section

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import unnamed.AppComponent
import unnamed.BaseNewsListFragment
import unnamed.CategoryFeedSource
import unnamed.FunctionObserver
import unnamed.NewsFavoriteAdapter
import unnamed.SectionNewsListProvider
import unnamed.SectionNewsListDirections
import unnamed.SectionNewsListFragmentArgs

/**
 * Fragment that shows the list of news of a section.
 */
class SectionNewsListFragment : BaseNewsListFragment() {

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: AppComponent

    /**
     * Parsed once from the fragment's arguments, on first read.
     */
    val sectionViewModel by navArgs<SectionNewsListFragmentArgs>()

    override val emptyMessageRes = R.string.no_news_for_category

    protected val viewModel by viewModels<CategoryFeedSource>(
        factoryProducer = SectionNewsListProvider(this, 1)
    )

    /**
     * Built on first access rather than at construction.
     */
    override val adapterLazy = lazy(SectionNewsListProvider<NewsFavoriteAdapter>(this, 0))

    override fun openNewsDetail(sharedElements: Array<Pair<View, String>>, news: NewsItem) {
        // The spread passes each view and transition-name pair to the scene transition.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *sharedElements)
        findNavController().navigate(
            SectionNewsListDirections.actionToNewsDetail(
                sectionViewModel.category,
                sectionViewModel.sectionType,
                news
            ),
            ActivityNavigator.Extras.Builder().setActivityOptions(options).build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle; each emission replaces the adapter's list.
        viewModel.items.observe(viewLifecycleOwner, FunctionObserver(19) { (adapterLazy.value as NewsFavoriteAdapter).submitList(it as List<NewsItem>?) })
    }

    /**
     * Always null, so this list is given no tag.
     */
    override val tagFilter: Tag? get() = null
}
