/*
 * Runs one of three issue-table jobs inside a transaction, chosen by mode: mode 0 clears every
 * favorite and then marks the listed issues, mode 1 inserts each item as a Magazine, and any other
 * mode upserts each item and then deletes issues not for sale. invoke casts its argument to
 * TransactionScope and delegates to runTransaction. Each raw statement is followed by
 * notifyQueries with the identifier it ran under.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IssueFavoriteTransaction(
    @JvmField val issuesList: List<*>,
    @JvmField val repository: MagazineRepository2,
    @JvmField val mode: Int
) : Lambda(1), Function1<Any?, Any?> {

    /**
     * Fixes mode to 0, the clear-then-mark favorites path.
     */
    constructor(repository: MagazineRepository2, issuesList: ArrayList<*>) : this(issuesList, repository, 0)

    fun runTransaction(transaction: TransactionScope) {
        when (mode) {
            0 -> {
                val issueQueries = (repository.database as IssueQueries).issueQueries
                // Clearing first means issues missing from issuesList end up unfavorited; with an
                // empty list nothing is marked afterwards.
                SharedHelpers.executeStatement(issueQueries.driver, -982629673, "UPDATE issue SET favorite = 0")
                issueQueries.notifyQueries(-982629673, IssueQueryNotifiers.favoritesCleared)
                val bookmarkList: Collection<*> = issuesList
                if (!bookmarkList.isEmpty()) {
                    val queries = (repository.database as IssueQueries).issueQueries
                    // createArguments sizes the IN list from the list size, so three issues give
                    // an IN list for three values.
                    val sql = "UPDATE issue SET favorite = ?, favorite_state = ?, favorite_synced = ? WHERE id IN " +
                        IssueQueries.createArguments(bookmarkList.size)
                    val binder = IssueStatementBinder(true, queries, 0, true, bookmarkList, 1)
                    (queries.driver as SqliteDriverImpl).execute(null, sql, binder)
                    queries.notifyQueries(-189955979, BookmarkQueryNotifiers.favoritesUpdated)
                }
            }
            1 -> issuesList.forEach {
                // The cast throws ClassCastException if any item is not a Magazine.
                repository.insertMagazine(it as Magazine)
            }
            else -> {
                issuesList.forEach {
                    repository.upsertMagazine(it as Magazine)
                }
                // The delete runs after the upserts, so rows the upserts leave with
                // available_for_sale = 0 are removed in the same pass.
                val issueQueries = (repository.database as IssueQueries).issueQueries
                SharedHelpers.executeStatement(
                    issueQueries.driver,
                    -1224058508,
                    "DELETE FROM issue WHERE available_for_sale = 0"
                )
                issueQueries.notifyQueries(-1224058508, IssueQueryNotifiers.unavailableIssuesDeleted)
            }
        }
    }

    /**
     * The cast throws if the argument is not a TransactionScope.
     */
    override fun invoke(o: Any?): Any? {
        runTransaction(o as TransactionScope)
        return Unit
    }
}
