/*
 * Returns one page of news linked to a tag slug, ordered by the link's position, using LIMIT and
 * OFFSET. Listeners are registered on the News, Video, Tag and NewsToTag tables, so a write to any
 * of them notifies the query. Each row holds the news columns, a per-news video count, and the
 * main tag as tagName and tagSlug.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class NewsOfTagWindowQuery<out T : Any>(
  val queries: ArticleQueries,
  val tagSlug: String,
  val limit: Long,
  val offset: Long,
  mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
  override fun addListener(listener: Query.Listener) {
    queries.driver.addListener("News", "Video", "Tag", "NewsToTag", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    queries.driver.removeListener("News", "Video", "Tag", "NewsToTag", listener = listener)
  }

  /**
   * The left join keeps news that have no videos, and IFNULL turns their missing count into 0;
   * links with position -1 are left out.
   */
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(-154727641, """
  |SELECT
  |News.id,
  |News.apiId,
  |News.publicId,
  |cursor,
  |News.title,
  |category,
  |publicationDate,
  |picUrl,
  |picUrlTemplate,
  |header,
  |readingTime,
  |IFNULL(videoCount, 0) AS videoCount,
  |slideshowUrl,
  |webUrl,
  |saved,
  |userSaved,
  |mainTagName AS tagName,
  |mainTagSlug AS tagSlug,
  |isPremium
  |FROM News
  |LEFT OUTER JOIN
  |        (SELECT COUNT(newsId) AS videoCount, newsId
  |        FROM Video
  |        GROUP BY newsId)
  |        AS VideoCount
  |    ON News.apiId = VideoCount.newsId
  |JOIN
  |   (SELECT Tag.slug, NewsToTag.newsId, NewsToTag.position, NewsToTag.cursor FROM Tag JOIN NewsToTag WHERE Tag.slug = NewsToTag.tagSlug) AS TagWithNewsId ON TagWithNewsId.newsId = News.apiId
  |WHERE TagWithNewsId.slug = ?
  |AND TagWithNewsId.position != -1
  |ORDER BY TagWithNewsId.position ASC
  |LIMIT ? OFFSET ?
  """.trimMargin(), mapper, 3) {
    // Binds in SQL order, slug then limit then offset; for example, limit 20 with offset 40
    // returns rows 41 to 60.
    bindString(0, tagSlug)
    bindLong(1, limit)
    bindLong(2, offset)
  }

  override fun toString(): String = "News.sq:newsOfTagWindowOrderByPosition"
}
