/*
 * Binds a news item into a list row through a NewsItemBinder. The holder registers itself as the
 * binder's listener, and its overrides pass news, tag and shared-element clicks unchanged to the
 * listener given at construction, so the binder never holds the outer listener directly.
 */
package unnamed

import android.view.View
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

internal class NewsItemViewHolder(
    view: View,
    @JvmField val listener: NewsItemListener,
    tag: Tag?,
) : BaseViewHolder<NewsItemState?>(view), NewsItemListener {

    @JvmField
    val binder = NewsItemBinder(
        itemView = view,
        listener = this,
        tag = tag,
    )

    override fun bind(data: NewsItemState?, lastData: NewsItemState?) {
        val current = lastData?.newsItem
        this.binder.bind(current)
    }

    override fun onNewsClick(news: NewsItem) {
        listener.onNewsClick(news)
    }

    override fun onTagClick(tag: Tag) {
        listener.onTagClick(tag)
    }

    override fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem) {
        listener.onNewsSharedClick(sharedElements, news)
    }
}
