/*
 * Runs the issue table's selects and writes on the given driver. All selects share the SELECT_ITEM
 * text: issue() wraps it in an IssueQuery, and the list methods append WHERE, ORDER BY and LIMIT
 * clauses and hand the SQL and its arguments to the inner ListQuery, which binds them in order.
 * Each write encodes its values through the Issue.Adapter in adapters, then notifies listeners of
 * the issue table so that live queries over it run again.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.time.LocalDate
import kotlin.jvm.functions.FunctionN

/**
 * The Issue.sq queries that the magazine repository runs on the issue table, with the issue
 * table's column adapters in [adapters] (an [Issue.Adapter]). The selects return select_item's
 * 25 columns (see IssueQuery), read by [RowMapper] kind 0 and handed to the mapper.
 */
class IssueTableQueries(driver: SqlDriver, issueAdapter: Any?) : ContentDatabase(driver, issueAdapter) {

    /**
     * Cast on every read, so the adapter given to the constructor must be an Issue.Adapter, or
     * encoding through it throws a ClassCastException.
     */
    private val issueAdapter: Issue.Adapter
        get() = adapters as Issue.Adapter

    /** The issue with this id (select_item); the mapper gets its 25 columns. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> issue(id: String, mapper: Function<T?>): Query<T> {
        val rowMapper = RowMapper(mapper as FunctionN<Any?>, this, 0)
        // The mapped row is forced non-null: a mapper that returns null for the found row makes
        // running the query throw instead of giving an empty result.
        return IssueQuery(this, id, { rowMapper.mapRow(it)!! }, 3) as Query<T>
    }

    /** The newest issues first. */
    fun <T : Any> issues(limit: Int, mapper: FunctionN<T?>): Query<T> =
        ListQuery("issues", "$SELECT_ITEM\nORDER BY issue.release_date DESC\nLIMIT ?", listOf(limit.toLong()), mapper)

    /** The issues released after the given one, newest first. */
    fun <T : Any> whatsNew(issueId: String, limit: Int, mapper: FunctionN<T?>): Query<T> =
        ListQuery("whatsNew", "$SELECT_ITEM\nWHERE $AFTER_ISSUE\nORDER BY issue.release_date DESC\nLIMIT ?", listOf(issueId, limit.toLong()), mapper)

    /** The issues of a title that a right is stored for, newest first. */
    fun <T : Any> issuesWithRights(brandId: String, limit: Int, mapper: FunctionN<T?>): Query<T> =
        ListQuery("issuesWithRights", "$SELECT_ITEM\n$WITH_RIGHT\nORDER BY issue.release_date DESC\nLIMIT ?", listOf(brandId, limit.toLong()), mapper)

    /** The issues of a title that a right is stored for, released after the given one. */
    fun <T : Any> whatsNewWithRights(brandId: String, issueId: String, limit: Int, mapper: FunctionN<T?>): Query<T> =
        ListQuery(
            "whatsNewWithRights", "$SELECT_ITEM\n$WITH_RIGHT\nAND $AFTER_ISSUE\nORDER BY issue.release_date DESC\nLIMIT ?",
            listOf(brandId, issueId, limit.toLong()), mapper,
        )

    /**
     * INSERT OR IGNORE leaves an existing row with this id untouched; a new row gets only these
     * five columns, and the rest are left to the table.
     */
    fun insertMagazine(id: String, titleId: String?, releaseDate: LocalDate?, coverUrl: String) {
        driver.execute(
            -1936890100,
            "INSERT OR IGNORE INTO issue(id, title_id, release_date, cover, last_modified) VALUES (?, ?, ?, ?, ?)",
            5,
        ) {
            bindString(0, id)
            bindString(1, titleId)
            bindString(2, releaseDate?.let { issueAdapter.releaseDateAdapter.encode(it) })
            bindString(3, coverUrl)
            bindLong(4, System.currentTimeMillis())
        }
        // Listeners are told even when the insert was ignored, so live issue lists run again after
        // every call.
        notifyQueries(-1936890100) { emit -> emit("issue") }
    }

    /**
     * An UPDATE changes nothing when no row has this id, so the row has to exist first, for
     * instance from insertMagazine; every listed column is overwritten, with nulls written as
     * NULL.
     */
    fun updateMagazine(
        id: String, coverUrl: String, availableForSale: Boolean?, releaseDate: LocalDate?, hasToc: Boolean,
        storeProductId: String?, periodicity: String?, titleId: String?, title: String?, number: Int, pages: Int,
        formatRatio: Float, isFree: Boolean, availableFormat: List<String>,
    ) {
        val adapter = issueAdapter
        driver.execute(
            -1936890101,
            "UPDATE issue SET cover = ?, available_for_sale = ?, release_date = ?, has_toc = ?, storeProductId = ?, periodicity = ?, title_id = ?, title = ?, number = ?, pages = ?, format_ratio = ?, is_free = ?, availableFormat = ? WHERE id = ?",
            14,
        ) {
            bindString(0, coverUrl)
            bindBoolean(1, availableForSale)
            bindString(2, releaseDate?.let { adapter.releaseDateAdapter.encode(it) })
            bindBoolean(3, hasToc)
            bindString(4, storeProductId)
            bindString(5, periodicity)
            bindString(6, titleId)
            bindString(7, title)
            bindLong(8, adapter.numberAdapter.encode(number))
            bindLong(9, adapter.pagesAdapter.encode(pages))
            bindDouble(10, adapter.formatRatioAdapter.encode(formatRatio))
            bindBoolean(11, isFree)
            bindString(12, adapter.availableFormatAdapter.encode(availableFormat))
            // Bound last because the id fills the fourteenth placeholder, the one in WHERE id = ?.
            bindString(13, id)
        }
        notifyQueries(-1936890101) { emit -> emit("issue") }
    }

    fun setWantedOffline(wantedOffline: Boolean, lastDL: Long, issueId: String) {
        driver.execute(-1936890102, "UPDATE issue SET wanted_offline = ?, last_dl = ? WHERE id = ?", 3) {
            bindBoolean(0, wantedOffline)
            bindLong(1, lastDL)
            bindString(2, issueId)
        }
        notifyQueries(-1936890102) { emit -> emit("issue") }
    }

    /** A select over the issue rows with bound String and Long arguments, watching the tables it joins. */
    private inner class ListQuery<T : Any>(
        private val label: String,
        private val sql: String,
        private val arguments: List<Any>,
        mapper: FunctionN<T?>,
    ) : Query<T>(RowMapper(mapper, this@IssueTableQueries, 0).let { rows -> { cursor: SqlCursor -> @Suppress("UNCHECKED_CAST") (rows.mapRow(cursor) as T) } }) {

        // No statement identifier is given, and there is one placeholder per argument, so the
        // arguments must match the ? marks of the SQL in number and order.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(null, sql, mapper, arguments.size) {
                // Each argument is bound at its list index by its type: a Long as an integer,
                // anything else cast to String. For whatsNewWithRights("b", "i", 20) this binds
                // title_id = "b", the subselect's id = "i" and LIMIT 20.
                arguments.forEachIndexed { index, argument ->
                    if (argument is Long) bindLong(index, argument) else bindString(index, argument as String)
                }
            }

        // A change to any of the six tables runs the query again, including issueRights, which
        // only the rights queries join; removeListener must be given the same tables.
        override fun addListener(listener: Listener) {
            driver.addListener(*TABLES, listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener(*TABLES, listener = listener)
        }

        // Reads as Issue.sq:issues, Issue.sq:whatsNew and so on.
        override fun toString(): String = "Issue.sq:$label"
    }

    private companion object {
        val TABLES = arrayOf("issue", "title", "brand", "category", "asso_brand_category", "issueRights")

        /** select_item's columns, without its WHERE clause. */
        const val SELECT_ITEM = "SELECT\nissue.id,\nissue.cover,\nissue.number,\nissue.pages,\nissue.available_for_sale,\nissue.release_date,\nissue.format_ratio,\nissue.has_toc,\nissue.is_free,\nissue.availableFormat,\nissue.favorite,\nissue.favorite_state,\nissue.favorite_synced,\nissue.wanted_offline,\nissue.last_seen_page,\nissue.userLastSeenPage,\nissue.last_access,\nissue.storeProductId,\nissue.periodicity,\ntitle.id AS titleId,\ntitle.name AS titleName,\nBrandInfo.id AS brandId,\nBrandInfo.name AS brandName,\ncategoryId,\ncategoryTitle\nFROM issue\nJOIN title ON title.id = issue.title_id\nJOIN BrandInfo ON BrandInfo.id = title.brandId"

        /**
         * The comparison is strict, so the given issue itself and any issue released on the same
         * date are left out. When no issue has that id, the subselect gives NULL, the comparison
         * is never true and no rows come back.
         */
        const val AFTER_ISSUE = "issue.release_date > (SELECT release_date FROM issue WHERE id = ?)"

        /**
         * This already holds the WHERE, which is why whatsNewWithRights adds AFTER_ISSUE with AND,
         * while whatsNew, built on the bare SELECT_ITEM, starts it with WHERE.
         */
        const val WITH_RIGHT = "JOIN issueRights ON issueRights.issueId = issue.id\nWHERE issue.title_id = ?"
    }
}
