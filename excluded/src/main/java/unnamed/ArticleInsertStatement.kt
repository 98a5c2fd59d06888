/*
 * Acts as the binder function for a prepared SQL statement, writing one article row into parameter
 * slots 0 through 11; the time and sort order are first looked up in caches on the adapter held by
 * the query object.
 */
package unnamed

import java.time.OffsetDateTime
import app.cash.sqldelight.db.SqlPreparedStatement

class ArticleInsertStatement(
    val articleApi: ArticleQueries,
    val time: OffsetDateTime,
    val publicId: String?,
    val sectionId: String?,
    val sortOrder: Int?,
    val headline: String?,
    val subtitle: String?,
    val teaser: String?,
    val body: String?,
    val imageUrl: String?,
    val isFree: Boolean,
    val url: String?,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        val adapter = articleApi.newsAdapter as CacheHolder

        val timeStr = adapter.dateCache[time]

        statement.bindString(0, publicId)
        statement.bindString(1, sectionId)
        statement.bindString(2, timeStr)
        // A null sortOrder skips the cache lookup and binds null.
        statement.bindLong(3, sortOrder?.let { adapter.numberCache[it] }?.toLong())
        statement.bindString(4, headline)
        statement.bindString(5, subtitle)
        statement.bindString(6, teaser)
        statement.bindString(7, body)
        statement.bindString(8, imageUrl)
        statement.bindBoolean(9, isFree)
        statement.bindString(10, url)
        // Slot 11 reuses the same time string bound to slot 2.
        statement.bindString(11, timeStr)
    }
}
