/*
 * Writes one issue row as an upsert: the mode 1 instance runs an UPDATE of the main columns for
 * the id, three conditional single-column updates, then an INSERT OR IGNORE whose parameters a
 * nested mode 0 instance binds. For an existing row the insert is ignored and only the updates
 * apply; for a new row the updates match nothing and the insert creates it with last_modified 0.
 */
package unnamed

import java.time.LocalDate
import kotlin.jvm.internal.Lambda

/**
 * Mode 1 runs the issue update and insert statements; mode 0 binds the insert arguments.
 * In mode 0 the cover, title, id, pages, number, isFree and hasToc fields hold the issue's
 * id, cover, title, number, pages, has_toc and is_free values.
 */
class IssueUpsertAction : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val mode: Int
    @JvmField
    val queries: DatabaseQueries
    @JvmField
    val cover: String?
    @JvmField
    val releaseDate: LocalDate?
    @JvmField
    val title: String?
    @JvmField
    val isFree: Boolean
    @JvmField
    val hasToc: Boolean
    @JvmField
    val pages: Int
    @JvmField
    val titleId: String?
    @JvmField
    val formatRatio: Float
    @JvmField
    val number: Int
    @JvmField
    val id: String?
    @JvmField
    val storeProductId: String?
    @JvmField
    val availableFormats: List<*>?
    @JvmField
    val periodicity: String?
    @JvmField
    val availableForSale: Boolean?

    constructor(
        queries: DatabaseQueries,
        cover: String?,
        releaseDate: LocalDate?,
        title: String?,
        isFree: Boolean,
        hasToc: Boolean,
        pages: Int,
        titleId: String?,
        formatRatio: Float,
        number: Int,
        id: String?,
        storeProductId: String?,
        availableFormats: List<*>?,
        periodicity: String?,
        availableForSale: Boolean?
    ) : super(1) {
        // Upsert mode: fields keep the meaning of their names, unlike the binding constructor
        // below.
        mode = 1
        this.queries = queries
        this.cover = cover
        this.releaseDate = releaseDate
        this.title = title
        this.isFree = isFree
        this.hasToc = hasToc
        this.pages = pages
        this.titleId = titleId
        this.formatRatio = formatRatio
        this.number = number
        this.id = id
        this.storeProductId = storeProductId
        this.availableFormats = availableFormats
        this.periodicity = periodicity
        this.availableForSale = availableForSale
    }

    override fun invoke(o: Any?): Any? {
        val mode = this.mode
        val periodicity = this.periodicity
        val availableFormats = this.availableFormats
        val id = this.id
        val storeProductId = this.storeProductId
        val queries = this.queries
        return when (mode) {
            0 -> {
                val statement = o as StatementBinder
                statement.bindString(0, this.cover)
                statement.bindString(1, title)
                statement.bindString(2, titleId)
                statement.bindString(3, id)
                // The INSERT lists number before pages; since the binding constructor swaps them,
                // pages carries the issue number here and goes through numberAdapter, and number
                // carries pages through pagesAdapter.
                statement.bindLong(4, ((queries.adapter as IssueAdapters).numberAdapter as ValueAdapter).encode(pages) as Long?)
                val adapters = queries.adapter as IssueAdapters
                statement.bindLong(5, (adapters.pagesAdapter as ValueAdapter).encode(number) as Long?)
                statement.bindBoolean(6, availableForSale)
                val releaseDate = this.releaseDate
                // A null release date skips the adapter and binds null; availableFormats at index
                // 12 follows the same rule.
                statement.bindString(7, if (releaseDate != null) (adapters.releaseDateAdapter as ValueAdapter).encode(releaseDate) as String? else null)
                statement.bindDouble(8, (adapters.formatRatioAdapter as ValueAdapter).encode(formatRatio) as Double?)
                // Indexes 9 and 10 are has_toc and is_free; the swapped isFree and hasToc fields
                // put each value in its own column.
                statement.bindBoolean(9, isFree)
                statement.bindBoolean(10, hasToc)
                statement.bindString(11, storeProductId)
                statement.bindString(12, if (availableFormats != null) (adapters.availableFormatAdapter as ValueAdapter).encode(availableFormats) as String? else null)
                statement.bindString(13, periodicity)
                Unit
            }
            else -> {
                val driver = queries.driver
                val updateIdentifier: Int? = -1936890007
                // The main UPDATE binder gets the fields in their natural meaning;
                // available_for_sale, storeProductId, availableFormat and periodicity are not part
                // of this statement.
                val updateBinder = IssueUpdateBinder(this.cover, this.releaseDate, title, isFree, hasToc, this.queries, pages, titleId, formatRatio, number, this.id)
                (driver as SqliteStatementDriver)
                    .execute(
                        updateIdentifier,
                        "UPDATE issue\n    SET\n    cover = ?,\n    release_date = ?,\n    title = ?,\n    is_free = ?,\n    has_toc = ?,\n    pages = ?,\n    title_id = ?,\n    format_ratio = ?,\n    number = ?\n    WHERE id = ?",
                        updateBinder
                    )
                val storeProductIdentifier: Int? = -1936890006
                val issueId = id
                val storeProductBinder = TwoStringBinder(storeProductId, issueId, 2)
                val transacter: BaseTransacter = queries
                val statementDriver = transacter.driver as SqliteStatementDriver
                // storeProductId is written only while the stored value is NULL, so a product id
                // already present is never replaced by this path.
                statementDriver.execute(storeProductIdentifier, "UPDATE issue SET storeProductId = ? WHERE id = ? AND storeProductId IS NULL", storeProductBinder)
                // The update happens only when the value bound to the third placeholder has
                // non-zero length; a NULL there becomes 0 through IFNULL and skips the update.
                statementDriver.execute(
                    -1936890005,
                    "UPDATE issue SET availableFormat = ? WHERE id = ? AND IFNULL(LENGTH(?), 0) > 0",
                    QueryBinder(availableFormats, issueId, transacter, 17)
                )
                // periodicity is filled only when the row has none and the value bound to the
                // third placeholder is not NULL, so an existing periodicity is kept.
                statementDriver.execute(
                    -1936890004,
                    "UPDATE issue SET periodicity = ? WHERE id = ? AND periodicity IS NULL AND ? IS NOT NULL",
                    TwoStringBinder(periodicity, issueId, 3)
                )
                // The nested instance is built with arguments in the INSERT's column order; the
                // mode 0 constructor stores them into the shifted fields that its binding code
                // reads.
                statementDriver.execute(
                    -1936890003,
                    "INSERT OR IGNORE INTO\n    issue(id, cover, title_id, title, number, pages, available_for_sale, release_date, format_ratio, has_toc, is_free, storeProductId,  availableFormat, periodicity, last_modified)\n    VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
                    IssueUpsertAction(this.id, this.cover, titleId, title, this.queries, number, pages, availableForSale, this.releaseDate, formatRatio, hasToc, isFree, this.storeProductId, this.availableFormats, this.periodicity)
                )
                Unit
            }
        }
    }

    constructor(
        id: String?,
        cover: String?,
        titleId: String?,
        title: String?,
        queries: DatabaseQueries,
        number: Int,
        pages: Int,
        availableForSale: Boolean?,
        releaseDate: LocalDate?,
        formatRatio: Float,
        hasToc: Boolean,
        isFree: Boolean,
        storeProductId: String?,
        availableFormats: List<*>?,
        periodicity: String?
    ) : super(1) {
        // Binding mode: parameters arrive in INSERT column order and are stored into shifted
        // fields, so for example the id lands in cover, which is bound at index 0.
        mode = 0
        this.cover = id
        this.title = cover
        this.titleId = titleId
        this.id = title
        this.queries = queries
        this.pages = number
        this.number = pages
        this.availableForSale = availableForSale
        this.releaseDate = releaseDate
        this.formatRatio = formatRatio
        this.isFree = hasToc
        this.hasToc = isFree
        this.storeProductId = storeProductId
        this.availableFormats = availableFormats
        this.periodicity = periodicity
    }
}
