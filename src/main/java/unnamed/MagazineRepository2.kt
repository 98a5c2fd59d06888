/*
 * Wraps the SQLDelight issue and page queries for magazines. It offers single reads, a flow of
 * issue lists chosen by which filters are given, and inserts and updates whose coverUrl always
 * comes from IssueUrlBuilder.pageUrl. It also runs a page count that checks whether downloads are
 * complete. Rows are mapped by MagazineFactory with a mode number, 0 for the single read and 1 for
 * list queries, plus this repository. Flows re-run their query whenever the underlying tables are
 * notified as changed and map rows on appDispatcher.io.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.Flow

class MagazineRepository2(
    val database: AppDatabase,
    private val coverHelper: IssueUrlBuilder,
    val appDispatcher: AppDispatchers,
) {

    /**
     * executeAsOneOrNull gives null when no row matches and throws if the query returns more than
     * one row.
     */
    fun getMagazine(id: String): Magazine? {
        return database.issueQueries
            .issue(id, MagazineFactory(0, this))
            .executeAsOneOrNull() as Magazine?
    }


    @Suppress("UNCHECKED_CAST")
    fun observeIssues(limit: Int, titleId: String?, issueId: String?): Flow<List<Magazine>> {
        // Example: both filters null gives issues(limit). An issueId alone gives whatsNew. A
        // titleId switches to the WithRights variants, using titleId as brandId.
        return if (titleId == null) {
            if (issueId == null) {
                database.issueQueries.issues(
                    limit = limit,
                    mapper = MagazineFactory(1, this),
                )
            } else {
                database.issueQueries.whatsNew(
                    issueId = issueId,
                    limit = limit,
                    mapper = MagazineFactory(1, this),
                )
            }
        } else {
            if (issueId == null) {
                database.issueQueries.issuesWithRights(
                    brandId = titleId,
                    limit = limit,
                    mapper = MagazineFactory(1, this),
                )
            } else {
                database.issueQueries.whatsNewWithRights(
                    brandId = titleId,
                    issueId = issueId,
                    limit = limit,
                    mapper = MagazineFactory(1, this),
                )
            }
        }.asFlow()
            .mapToList(appDispatcher.io) as Flow<List<Magazine>>

    }

    fun exists(id: String): Boolean {
        // Reads column 0 of the single result row as a Boolean. The !! throws if that column is
        // NULL, and executeAsOne throws if there is no row.
        return IssueQuery(database.issueQueries, id, { it.getBoolean(0)!! }, 0).executeAsOne() as Boolean
    }

    fun insertMagazine(magazine: Magazine) {
        val id = magazine.id
        // coverUrl is always rebuilt from the id with pageUrl, and the magazine's own value is
        // ignored.
        database.issueQueries.insertMagazine(
            id = id,
            titleId = magazine.titleId,
            releaseDate = magazine.releaseDate,
            coverUrl = coverHelper.pageUrl(id)
        )
    }

    fun updateMagazine(item: Magazine) {
        val id = item.id
        // Passes every listed field as given, but coverUrl is again derived from the id rather
        // than taken from the item.
        database.issueQueries.updateMagazine(
            id = id,
            coverUrl = coverHelper.pageUrl(id),
            availableForSale = item.availableForSale,
            releaseDate = item.releaseDate,
            hasToc = item.hasToc,
            storeProductId = item.storeProductId,
            periodicity = item.periodicity,
            titleId = item.titleId,
            title = item.title,
            number = item.number,
            pages = item.pages,
            formatRatio = item.formatRatio,
            isFree = item.isFree,
            availableFormat = item.availableFormat
        )
    }

    /**
     * Returns the Query itself so callers can either execute it once or observe it.
     */
    fun observeMagazine(id: String): Query<IssueWithPages> {
        return database.issueQueries.issue(id, ::IssueWithPages)
    }

    fun setWantedOffline(id: String, lastDL: Long?, wantedOffline: Boolean) {
        database.issueQueries.setWantedOffline(
            wantedOffline = wantedOffline,
            lastDL = lastDL!!,
            issueId = id
        )
    }

    /** True when the issue has page rows and every one of them is marked loaded (stored on the device). */
    fun isMagazineFullyDownloaded(magazine: Magazine): Boolean =
        database.issuePageQueries.driver.executeQuery(
            null,
            "SELECT count(*), total(loaded) FROM issuePage WHERE issueId = ?",
            { cursor ->
                cursor.next()
                // count(*) always yields one row. SQLite's total(loaded) returns a double and
                // gives 0.0, not NULL, when no rows match.
                val count = cursor.getLong(0) ?: 0L
                // Example: loaded values 1,1,1,1,0 give count 5 and total 4.0, so false. With no
                // page rows, count is 0 and the result is false.
                QueryResult.Value(count > 0 && cursor.getDouble(1)?.toLong() == count)
            },
            1
        ) { bindString(0, magazine.id) }.value
}
