package unnamed

import com.telsanex.data.model.news.NewsItem

/** Turns the news of a category page into the rows that FeedDatabase stores. */
object NewsMappers {
    @JvmStatic
    fun toNewsItem(item: NewsItem, apiId: String): NewsItem =
        if (item.apiId == apiId) item else item.copy(apiId = apiId)
}
