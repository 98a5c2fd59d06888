package unnamed

import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/** What a news cell reports: a click on the news, on its tag, or on the news with its shared views. */
interface NewsItemListener {
    fun onNewsClick(news: NewsItem)

    fun onTagClick(tag: Tag)

    fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem)
}
