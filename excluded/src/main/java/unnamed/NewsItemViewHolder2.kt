/*
 * Binds the news of a NewsItemState through a NewsItemBinder and registers itself as that binder's
 * click listener. Each click callback is forwarded to the stored listener, which is cast to
 * NewsListFragment.
 */
package unnamed

import android.view.View
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

class NewsItemViewHolder2(itemView: View,listener: EditoListener) : BaseViewHolder<Item?>(itemView), NewsItemListener {

    private val listener = listener

    private val binder = NewsItemBinder(
        itemView, this,null
    )

    override fun bind(oldItem: Item?, newItem: Item?) {
        // A null item reaches the binder as a null news value.
        val newsItemState = newItem as NewsItemState?

        binder.bind(newsItemState?.news)
    }

    override fun onNewsClick(news: NewsItem) {
        val listener = listener as NewsListFragment?
        if (listener != null) {
            listener.openNews(news)
        }
    }

    override fun onTagClick(tag: Tag) {

        val listener =listener as NewsListFragment?
        if (listener != null) {
            listener.onTagClick(tag)
        }

    }

    override fun onNewsSharedClick(
        sharedElements: Array<SharedElement>,
        news: NewsItem
    ) {

        // The position comes from the state currently held by the holder and falls back to 0 when
        // there is none.
        val newsItemState = item as NewsItemState?
        val index = newsItemState?.index ?: 0

        val listener =listener as NewsListFragment?
        if (listener != null) {
            listener.navigateToNewsItem(sharedElements, news, index)
        }

    }
}
