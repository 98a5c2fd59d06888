/*
 * Reads one article's stored HTML from the article table, matched by issue id and article id.
 * Listeners attach to the "article" table, so a Query built on it runs again whenever that table
 * changes.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** The stored HTML of one article of an issue (bliss.db's article.body); no row while none is stored. */
class ArticleBodyQuery(
    private val driver: SqlDriver,
    private val issueId: String,
    private val articleId: String,
) : Query<String>({ cursor -> cursor.getString(0)!! }) {

    // Placeholder 0 takes the issue id and 1 the article id, in that order. The IS NOT NULL filter
    // keeps the mapper's non-null read of column 0 from failing.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
            IDENTIFIER,
            "SELECT body FROM article WHERE id_issue = ? AND id_article = ? AND body IS NOT NULL",
            mapper,
            2,
        ) {
            bindString(0, issueId)
            bindString(1, articleId)
        }

    override fun addListener(listener: Query.Listener) {
        driver.addListener("article", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        driver.removeListener("article", listener = listener)
    }

    companion object {
        /**
         * A fixed key that names this statement to the driver.
         */
        const val IDENTIFIER = -1478210311
    }
}
