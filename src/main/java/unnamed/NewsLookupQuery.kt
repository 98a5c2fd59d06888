package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * A look-up of one stored news by its apiId. [kind] 2, the one NewsIdCheckCoroutine builds, asks
 * whether the news is stored.
 */
class NewsLookupQuery(
    val kind: Int,
    val queries: ArticleQueries,
    val newsId: String,
    mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("News", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("News", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        queries.driver.executeQuery(null, "SELECT COUNT(*) > 0 FROM News WHERE apiId = ?", mapper, 1) {
            bindString(0, newsId)
        }
}
