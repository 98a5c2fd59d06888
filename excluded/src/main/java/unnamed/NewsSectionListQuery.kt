package unnamed

import app.cash.sqldelight.Query as SqlQuery

class NewsSectionListQuery(
    val database: ArticleQueries,
    val categoryId: String,
    val type: Int,
    val limit: Long,
    val offset: Long,
    mapper: CursorRowMapper<Any>
) : SqlQuery<Any>(mapper) {

    override fun addListener(listener: QueryListener) {
        // The query reads News, Video and Section, so a change to any of them re-runs it. Keep
        // this list the same as in removeListener.
        database.driver.addListener(arrayOf("News", "Video", "Section"), listener)
    }

    override fun removeListener(listener: QueryListener) {
        database.driver.removeListener(arrayOf("News", "Video", "Section"), listener)
    }

    override fun execute(mapper: SqlCursor): QueryResult<Any> {
        // The LEFT JOIN keeps news without videos, and IFNULL gives them a count of 0. Binding
        // order must match the placeholders: categoryId, type, limit, offset.
        return database.driver.executeQuery(
            863088088,
            "SELECT\nNews.id,\nNews.apiId,\nNews.publicId,\ncursor,\nNews.title,\ncategory,\npublicationDate,\npicUrl,\npicUrlTemplate,\nheader,\nreadingTime,\nIFNULL(videoCount, 0) AS videoCount,\nslideshowUrl,\nwebUrl,\nsaved,\nuserSaved,\nmainTagName AS tagName,\nmainTagSlug AS tagSlug,\nisPremium\nFROM News\nLEFT OUTER JOIN\n        (SELECT COUNT(newsId) AS videoCount, newsId\n        FROM Video\n        GROUP BY newsId)\n        AS VideoCount\n    ON News.apiId = VideoCount.newsId\nJOIN Section\n    ON Section.newsId = News.apiId\nWHERE\n    categoryId = ?\n    AND type = ?\nORDER BY position ASC\nLIMIT ? OFFSET ?",
            mapper,
            parameters = 4
        ) { executeQuery ->
            executeQuery.bindString(parameterIndex = 0, value = this.categoryId)
            executeQuery.bindLong(parameterIndex = 1, value = this.type.toLong())
            // Example: limit 20 with offset 40 returns rows 41 to 60 by position.
            executeQuery.bindLong(parameterIndex = 2, value = this.limit)
            executeQuery.bindLong(parameterIndex = 3, value = this.offset)
        }
    }

    override fun toString(): String = "News.sq:sectionListWindowSortByPosition"
}
