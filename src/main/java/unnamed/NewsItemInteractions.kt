package unnamed

import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/**
 * Clicks on the parts of a news item: its tag, the item itself, and the item opened with shared
 * element transitions.
 */
interface NewsItemInteractions {
    fun onTagClicked(tag: Tag)

    fun onNewsItemClicked(newsItem: NewsItem)

    fun onNewsSharedElements(sharedElements: Array<SharedElement>, newsItem: NewsItem)
}
