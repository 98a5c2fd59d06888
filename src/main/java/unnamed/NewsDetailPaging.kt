package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.NewsItem

/**
 * The pages of the news detail pager: one [NewsDetailFragment] for each news item, opened by the
 * item's id under the "id" argument that [NewsDetailFragmentArgs] reads.
 */
class NewsDetailPaging(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val items: MutableList<NewsItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment =
        NewsDetailFragment().apply {
            arguments = ActionListGoToNewsDetail(
                category = null,
                sectionId = -1,
                firstItem = null,
                tag = null,
                id = items[position].apiId,
                path = null,
                showFavorites = false
            ).arguments
        }
}
