/*
 * Pages through the news items listed in one section for SQLDelight, with the section picked by
 * categoryId and type. Listeners are registered on the News, Video and Section tables, so a change
 * to any of them notifies this query. execute runs the join and binds the four parameters.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class NewsSectionListQuery(
    val database: ArticleQueries,
    val categoryId: String,
    val type: Int,
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> Any
) : Query<Any>(mapper) {

    override fun addListener(listener: Query.Listener) {
        database.driver.addListener("News", "Video", "Section", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        database.driver.removeListener("News", "Video", "Section", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // Each News row is joined to its Section rows and to a per-news video count. The outer
        // join plus IFNULL gives 0 for news without videos. Rows come in ascending position, so
        // limit 20 with offset 40 returns the 41st to 60th rows.
        return database.driver.executeQuery(
            863088088,
            "SELECT\nNews.id,\nNews.apiId,\nNews.publicId,\ncursor,\nNews.title,\ncategory,\npublicationDate,\npicUrl,\npicUrlTemplate,\nheader,\nreadingTime,\nIFNULL(videoCount, 0) AS videoCount,\nslideshowUrl,\nwebUrl,\nsaved,\nuserSaved,\nmainTagName AS tagName,\nmainTagSlug AS tagSlug,\nisPremium\nFROM News\nLEFT OUTER JOIN\n        (SELECT COUNT(newsId) AS videoCount, newsId\n        FROM Video\n        GROUP BY newsId)\n        AS VideoCount\n    ON News.apiId = VideoCount.newsId\nJOIN Section\n    ON Section.newsId = News.apiId\nWHERE\n    categoryId = ?\n    AND type = ?\nORDER BY position ASC\nLIMIT ? OFFSET ?",
            mapper,
            parameters = 4
        ) {
            // Bind indexes 0 to 3 follow the order of the four placeholders: categoryId, type,
            // limit, offset.
            bindString(0, this@NewsSectionListQuery.categoryId)
            bindLong(1, this@NewsSectionListQuery.type.toLong())
            bindLong(2, this@NewsSectionListQuery.limit)
            bindLong(3, this@NewsSectionListQuery.offset)
        }
    }

    override fun toString(): String = "News.sq:sectionListWindowSortByPosition"
}
