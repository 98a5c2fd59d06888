/*
 * Loads one section's news list from the News, Video and Section tables through the driver of
 * ArticleQueries, mapping each row with the given mapper. Listeners attach to all three tables, so
 * a change in any of them can notify observers to re-run execute.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class SectionNewsListQuery<out T : Any>(
    private val database: ArticleQueries,
    private val categoryId: String,
    private val type: Int,
    private val limit: Long,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        database.driver.addListener("News", "Video", "Section", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        database.driver.removeListener("News", "Video", "Section", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The LEFT OUTER JOIN keeps news without videos, and IFNULL turns their missing count into
        // 0; rows with a negative position are dropped.
        return database.driver.executeQuery(868550548, """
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
    |JOIN Section
    |    ON Section.newsId = News.apiId
    |WHERE
    |    categoryId = ?
    |    AND type = ?
    |    AND position >= 0
    |ORDER BY position ASC
    |LIMIT ?
  """.trimMargin(), mapper, 3) {
            // Bind indexes start at 0 and follow the order of the three placeholders: categoryId,
            // type, limit.
            bindString(0, categoryId)
            // The section type Int is widened to Long for binding.
            bindLong(1, type.toLong())
            // In SQLite, a limit of 0 returns no rows and a negative limit returns all matching
            // rows.
            bindLong(2, limit)
        }
    }

    override fun toString(): String = "News.sq:sectionListWithMax"
}
