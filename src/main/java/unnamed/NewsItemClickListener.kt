/*
 * Routes clicks on a news row to the binder's listener, with action picking the callback: 0 for a
 * shared-element open, 1 for a plain open and any other value for the item's tag.
 */
package unnamed

import android.view.View
import com.telsanex.data.model.news.NewsItem

class NewsItemClickListener(
    val handler: NewsItemBinder,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The cast throws if item is some non-NewsItem object, and a null item makes the
                // click do nothing.
                val newsItem = handler.item as NewsItem?
                if (newsItem != null) {
                    val picture = handler.picture
                    val sharedElements: Array<SharedElement> = if (picture == null) {
                        arrayOf()
                    } else {
                        // A picture whose picUrl is null gets the transition name "imageView".
                        // With no picture at all, the listener receives an empty array.
                        val transitionName = newsItem.picUrl ?: "imageView"
                        arrayOf(SharedElement(picture, transitionName))
                    }
                    handler.listener.onNewsSharedClick(sharedElements, newsItem)
                }
            }
            1 -> {
                val newsItem = handler.item as NewsItem?
                if (newsItem != null) {
                    handler.listener.onNewsClick(newsItem)
                }
            }
            else -> {
                val newsItem = handler.item as NewsItem?
                val tag = newsItem?.tag
                if (tag != null) {
                    handler.listener.onTagClick(tag)
                }
            }
        }
    }
}
