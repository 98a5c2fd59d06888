/*
 * Writes one news into the News table as a transaction body. The publication date, the
 * modification date and the author list are first turned into stored strings by the table's column
 * adapters. A bare row of apiId and the two dates is then inserted unless the insert conflicts. An
 * update keyed by apiId then sets fifteen columns from the constructor's values, and any column
 * the update does not name keeps what the table already holds.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.TransactionWithoutReturn
import java.time.OffsetDateTime

/**
 * One news of the detail query written to the News table (CaseDispatchLambda kind 15): the row is
 * added when missing, then its columns are set, so a news already stored keeps its saved state.
 */
class NewsUpsert(
    private val queries: ArticleQueries,
    private val title: String?,
    private val category: String?,
    private val header: String?,
    private val modificationDate: OffsetDateTime,
    private val picUrl: String?,
    private val credit: String?,
    private val picUrlTemplate: String?,
    private val mainTagName: String?,
    private val mainTagSlug: String?,
    private val source: String?,
    private val body: String?,
    private val bodyJs: String?,
    private val authors: List<String>?,
    private val webUrl: String?,
    private val apiId: String,
    private val publicationDate: OffsetDateTime,
) : (TransactionWithoutReturn) -> Unit {
    /**
     * The transaction parameter is not used: both statements go straight through queries.driver,
     * so they share a transaction only when the caller runs this inside one.
     */
    override fun invoke(transaction: TransactionWithoutReturn) {
        // The cast throws ClassCastException when the queries carry an adapter of another type.
        val adapter = queries.newsAdapter as NewsAdapter
        // Each date is encoded once, so the insert and the update bind the same strings.
        val published = adapter.publicationDateAdapter.encode(publicationDate)
        val modified = adapter.modificationDateAdapter.encode(modificationDate)
        @Suppress("UNCHECKED_CAST")
        val authorNames = authors?.let((adapter.authorsAdapter as ColumnAdapter<List<String>, String>)::encode)
        // On a constraint conflict the insert is skipped instead of failing, and the row already
        // stored is the one the update then sets.
        queries.driver.execute(null, "INSERT OR IGNORE INTO News(apiId, publicationDate, modificationDate) VALUES (?, ?, ?)", 3) {
            bindString(0, apiId)
            bindString(1, published)
            bindString(2, modified)
        }
        queries.driver.execute(
            null,
            "UPDATE News SET title = ?, category = ?, header = ?, modificationDate = ?, picUrl = ?, credit = ?, " +
                "picUrlTemplate = ?, mainTagName = ?, mainTagSlug = ?, source = ?, body = ?, publicationDate = ?, bodyJs = ?, authors = ?, webUrl = ? WHERE apiId = ?",
            16,
        ) {
            // Indices follow the placeholders' order in the SQL, not the constructor's order:
            // modified goes to 3 and published to 11, so editing the SET list means shifting these
            // binds.
            bindString(0, title)
            bindString(1, category)
            bindString(2, header)
            bindString(3, modified)
            bindString(4, picUrl)
            bindString(5, credit)
            bindString(6, picUrlTemplate)
            bindString(7, mainTagName)
            bindString(8, mainTagSlug)
            bindString(9, source)
            bindString(10, body)
            bindString(11, published)
            bindString(12, bodyJs)
            bindString(13, authorNames)
            bindString(14, webUrl)
            // The last index binds the WHERE's apiId; when no row has that id, the update changes
            // nothing.
            bindString(15, apiId)
        }
    }
}
