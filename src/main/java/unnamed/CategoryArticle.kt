package unnamed

import com.telsanex.data.model.news.NewsItem

/** A news of a category page, as FeedDatabase's append and replace take it. */
class CategoryArticle(@JvmField val item: NewsItem) {
    fun apiId(): String = item.apiId
}
