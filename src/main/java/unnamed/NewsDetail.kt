/*
 * Bundles a news item with its tags and videos, and every overridden property reads through to the
 * wrapped news, so the values always match it.
 */
package unnamed

import com.telsanex.common.core.images.PrismaResizer
import com.telsanex.data.model.news.Tag as NewsTag

data class NewsDetail(
  val news: NewsContent,
  val tags: List<NewsTag>,
  val videos: List<NewsVideo>,
): NewsFields, NewsDetailForContentFields, SavableNews {
  override val apiId: String
    get() = news.apiId

  override val picUrl: String?
    get() = news.picUrl

  override val picUrlTemplate: String?
    get() = news.picUrlTemplate

  override val readingTime: Int?
    get() = news.readingTime

  override val resizer: PrismaResizer?
    get() = news.resizer

  override val saved: Boolean
    get() = news.saved

  override val userSaved: Boolean?
    get() = news.userSaved
}
