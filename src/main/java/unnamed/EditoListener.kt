package unnamed

import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/** What a news list does when one of its cells is tapped. */
interface EditoListener {
    fun openNews(news: NewsItem)

    fun onTagClick(tag: Tag)
}
