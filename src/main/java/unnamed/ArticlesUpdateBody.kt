package unnamed

import app.cash.sqldelight.TransactionWithoutReturn
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem

/**
 * FeedDatabase.updateArticles in one transaction: stores each news of [items] (a news already stored
 * keeps its saved state) and lists it in the [category]'s Section of [type], after the news already
 * there, or in their place when [reset] is set. A news without a cursor of its own takes [pageToken].
 */
class ArticlesUpdateBody(
    private val feedDatabase: FeedDatabase,
    private val category: Category,
    private val reset: Boolean,
    private val type: Int,
    private val pageToken: String?,
    private val items: List<*>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        val queries = feedDatabase.database.newsQueries
        val driver = queries.driver
        if (reset) {
            driver.execute(null, "DELETE FROM Section WHERE categoryId = ? AND type = ?", 2) {
                bindString(0, category.apiId)
                bindLong(1, type.toLong())
            }
        }
        var position = driver.executeQuery(
            null,
            "SELECT IFNULL(MAX(position) + 1, 0) FROM Section WHERE categoryId = ? AND type = ?",
            { cursor -> app.cash.sqldelight.db.QueryResult.Value(if (cursor.next().value) cursor.getLong(0)!! else 0L) },
            2,
        ) {
            bindString(0, category.apiId)
            bindLong(1, type.toLong())
        }.value
        for (item in items) {
            val news = item as NewsItem
            feedDatabase.saveNewsItem(news)
            driver.execute(
                null,
                "INSERT OR REPLACE INTO Section(categoryId, newsId, type, position, cursor) VALUES (?, ?, ?, ?, ?)",
                5,
            ) {
                bindString(0, category.apiId)
                bindString(1, news.apiId)
                bindLong(2, type.toLong())
                bindLong(3, position++)
                bindString(4, news.cursor ?: pageToken)
            }
        }
        queries.notifyQueries(-1554030697) { emit ->
            emit("News")
            emit("Section")
        }
    }
}
