/*
 * Shows an edito block in a list: the first news item in a large card and the rest in a
 * horizontal, snapping RecyclerView. The holder is itself the NewsItemListener for both the card
 * binder and the sublist adapter, so clicks in either come back here and are forwarded to the
 * listener as a NewsListFragment.
 */
package unnamed

import androidx.recyclerview.widget.LinearSnapHelper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R

class EditoViewHolder(
    view: View,
    private val listener: EditoListener
) : BaseViewHolder<Any?>(view), NewsItemListener {

    private val binding: EditoBinding = EditoBinding.bind(itemView)
    private val topNewsBinder: NewsItemBinder
    private val sublistAdapter: NewsFavoriteAdapter = NewsFavoriteAdapter(view.context, R.layout.cell_edito_news_item, this)

    init {
        topNewsBinder = NewsItemBinder(binding.topEditoNews.root, this)

        // Horizontal list holding the remaining edito news
        binding.editoSublistRv.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(binding.editoSublistRv)
        binding.editoSublistRv.adapter = sublistAdapter
        binding.editoSublistRv.setHasFixedSize(true)
        // The cast holds because a LinearLayoutManager was assigned to this RecyclerView just
        // above.
        val layoutManagerList = binding.editoSublistRv.layoutManager as LinearLayoutManager
        val space = ViewBounds(binding.editoSublistRv.context, R.dimen.edito_horizontal_list_inner_spacing)
        val margin = ViewBounds(binding.editoSublistRv.context, R.dimen.edito_horizontal_list_border_vertical_spacing, R.dimen.edito_horizontal_list_border_horizontal_spacing)
        binding.editoSublistRv.addItemDecoration(GridSpacingItemDecoration(manager = layoutManagerList, borderSpace = margin, innerSpace = space))
    }

    /**
     * Only data2 drives the display; a null or empty list leaves the card and the horizontal list
     * as they were.
     */
    override fun bind(data1: Any?, data2: Any?) {
        val list1 = data1 as List<NewsItem>?

        val list2 = data2 as List<NewsItem>?

        // The first item fills the top card, the others go to the horizontal list
        list2?.let {
            if (list2.isNotEmpty()) {
                val topNews = list2[0]
                topNewsBinder.bind(topNews)
                if (list2.size > 1) {
                    sublistAdapter.submitList(list2.subList(1, list2.size))
                } else {
                    // Clears rows left from an earlier bind, so a one-item list shows only the top
                    // card.
                    sublistAdapter.submitList(emptyList())
                }
            }
        }
    }

    /**
     * listener must be a NewsListFragment, otherwise these casts throw ClassCastException.
     */
    override fun onNewsClick(news: NewsItem) {
        (listener as NewsListFragment).openNews(news)
    }

    override fun onTagClick(tag: Tag) {
        (listener as NewsListFragment).onTagClick(tag)
    }

    override fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem) {
        (listener as NewsListFragment).navigateToNewsItem(sharedElements, news, 1)
    }
}
