/*
 * Runs one of five fixed Issue.sq statements through the database's SqlDriver, chosen by variant
 * and bound to the single identifier argument. A returned row is turned into a result by the
 * mapper given at construction. For each variant, addListener and removeListener name the tables
 * whose changes should re-run the query, and toString reports the statement's label. The variant
 * number must agree across execute, the listener methods and toString, since each does its own
 * when on it.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Variants 0, 3 and 4 bind identifier as an issue id, variant 1 binds it as an issueRights type,
 * and variant 2 binds it as a title id.
 */
class IssueQuery(
    @JvmField val queries: ContentDatabase,
    @JvmField val identifier: String?,
    mapper: (SqlCursor) -> Any,
    // Selects which Issue.sq statement this query runs (see toString).
    @JvmField val variant: Int,
) : Query<Any>(mapper) {

    /**
     * Every branch binds exactly one parameter at index 0. The integer passed first names the
     * statement for the driver.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return when (variant) {
            // Yields a single boolean row: true only when at least one issue has this id and its
            // number is not 0.
            0 -> (queries.driver as SqlDriver).executeQuery(
                742917089,
                "SELECT COUNT(*) > 0 AND number != 0 FROM issue WHERE id = ?",
                mapper, 1, { bindString(0, identifier) },
            )
            // Returns each distinct four-digit year, as text, of issues that have a right of the
            // given type. Years are newest first, and issues without a release_date are left out.
            1 -> (queries.driver as SqlDriver).executeQuery(
                698075563,
                "SELECT DISTINCT STRFTIME('%Y', DATE(release_date)) AS publicationYear\nFROM issue\nJOIN issueRights ON issue.id = issueRights.issueId\nWHERE issueRights.type = ? AND release_date IS NOT NULL\nORDER BY publicationYear DESC",
                mapper, 1, { bindString(0, identifier) },
            )
            // The SQL text changes with identifier, so no statement identifier is passed (null)
            // and the driver cannot reuse one prepared statement. A null identifier gives
            // "title_id IS ?", which matches rows whose title_id is null. Using "= ?" with a null
            // binding would match nothing. For example, identifier "abc" gives "AND title_id = ?".
            // trimMargin strips the leading "    |" from each line.
            2 -> {
                val sql = ("\n    |SELECT DISTINCT STRFTIME('%Y', DATE(release_date)) AS publicationYear\n    |FROM issue\n    |WHERE\n    |release_date IS NOT NULL\n    |AND title_id "
                        + (if (identifier == null) "IS" else "=") + " ?\n    |ORDER BY publicationYear DESC\n    ").trimMargin()
                (queries.driver as SqlDriver).executeQuery(null, sql, mapper, 1) { bindString(0, identifier) }
            }
            // Returns one joined row for the issue, with its title and brand names alongside.
            3 -> (queries.driver as SqlDriver).executeQuery(
                1797446029,
                "SELECT\nissue.id,\nissue.cover,\nissue.number,\nissue.pages,\nissue.available_for_sale,\nissue.release_date,\nissue.format_ratio,\nissue.has_toc,\nissue.is_free,\nissue.availableFormat,\nissue.favorite,\nissue.favorite_state,\nissue.favorite_synced,\nissue.wanted_offline,\nissue.last_seen_page,\nissue.userLastSeenPage,\nissue.last_access,\nissue.storeProductId,\nissue.periodicity,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.id AS brandId,\nBrandInfo.name AS brandName,\ncategoryId,\ncategoryTitle\nFROM issue\nJOIN title ON title.id = issue.title_id\nJOIN BrandInfo ON BrandInfo.id = title.brandId\nWHERE issue.id = ?",
                mapper, 1, { bindString(0, identifier) },
            )
            else -> (queries.driver as SqlDriver).executeQuery(
                1423678293,
                "SELECT\nissue.id,\nissue.cover,\nissue.number,\nissue.pages,\nissue.available_for_sale,\nissue.release_date,\nissue.format_ratio,\nissue.has_toc,\nissue.is_free,\nissue.availableFormat,\nissue.favorite,\nissue.favorite_state,\nissue.favorite_synced,\nissue.wanted_offline,\nissue.last_seen_page,\nissue.userLastSeenPage,\nissue.last_access,\nissue.storeProductId,\nissue.periodicity,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.id AS brandId,\nBrandInfo.name AS brandName,\ncategoryId,\ncategoryTitle,\nissueRights.type,\nissueRights.productId AS rightProductId\nFROM issue\nLEFT OUTER JOIN issueRights ON issueRights.issueId = issue.id\nJOIN title ON title.id = issue.title_id\nJOIN BrandInfo ON BrandInfo.id = title.brandId\nWHERE issue.id = ?",
                mapper, 1, { bindString(0, identifier) },
            )
        }
    }

    /**
     * These table lists must stay identical to those in removeListener. Otherwise a listener stays
     * registered on some tables after removal.
     */
    override fun addListener(listener: Query.Listener) {
        val driver = queries.driver as SqlDriver
        when (variant) {
            0 -> driver.addListener("issue", listener = listener)
            1 -> driver.addListener("issue", "issueRights", listener = listener)
            2 -> driver.addListener("issue", listener = listener)
            // Variant 4 also watches issueRights, because its query reads that table through a
            // LEFT OUTER JOIN. That join returns one row per right, or a single row with null type
            // and productId when the issue has none.
            3 -> driver.addListener("issue", "title", "brand", "category", "asso_brand_category", listener = listener)
            else -> driver.addListener(
                "issue", "title", "brand", "category", "asso_brand_category", "issueRights",
                listener = listener,
            )
        }
    }

    /**
     * Unregisters from the same tables that addListener used for this variant.
     */
    override fun removeListener(listener: Query.Listener) {
        val driver = queries.driver as SqlDriver
        when (variant) {
            0 -> driver.removeListener("issue", listener = listener)
            1 -> driver.removeListener("issue", "issueRights", listener = listener)
            2 -> driver.removeListener("issue", listener = listener)
            3 -> driver.removeListener("issue", "title", "brand", "category", "asso_brand_category", listener = listener)
            else -> driver.removeListener(
                "issue", "title", "brand", "category", "asso_brand_category", "issueRights",
                listener = listener,
            )
        }
    }

    /**
     * Variants 4 and above all report select_item_with_right, which matches the else branch of
     * execute.
     */
    override fun toString(): String = when (variant) {
        0 -> "Issue.sq:has_item"
        1 -> "Issue.sq:selectPublicationYearsForProvider"
        2 -> "Issue.sq:selectPublicationYears"
        3 -> "Issue.sq:select_item"
        else -> "Issue.sq:select_item_with_right"
    }
}
