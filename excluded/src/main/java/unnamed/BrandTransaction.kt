/*
 * Applies a list of Brand items inside a transaction, choosing the work by variant. Variant 0
 * calls clearAll, then stores follow state and refreshes each item. Variant 1 only refreshes each
 * item by id. Any other variant inserts each item. invoke forwards to perform, so an instance can
 * be passed as a transaction body.
 */
package unnamed

class BrandTransaction(
    val items: List<Brand>,
    val database: IssueDatabaseHolder,
    val variant: Int,
) : (TransactionScope) -> Unit {

    /**
     * Defaults to variant 0, the replace-all path.
     */
    constructor(database: IssueDatabaseHolder, items: List<Brand>) : this(items, database, 0)

    fun perform(scope: TransactionScope) {
        when (variant) {
            0 -> {
                (database.database as IssueQueries).brandQueries.clearAll()
                for (item in items) {
                    val followed = item.followed
                    // Followed brands get order 1, others -1.
                    val order = if (followed) 1 else -1
                    val client = database.database as IssueQueries
                    val queries = client.brandQueries
                    val id = item.id
                    queries.updateFollowState(order, followed, id)
                    client.brandQueries.refreshById(id)
                }
            }
            // Variant 1 only refreshes each brand by id, leaving stored data untouched.
            1 -> items.forEach { item ->
                (database.database as IssueQueries).brandQueries.refreshById(item.id)
            }
            else -> for (item in items) {
                val queries = (database.database as IssueQueries).brandQueries
                executeStatement(
                    queries,
                    BrandInsertStatement(queries, item.name, item.description, item.imageUrl, item.url, item.position, item.id)
                )
                // Listeners are notified after each insert, not once per batch.
                queries.notifyQueries(1783401190, TableListeners.brandInsert)
            }
        }
    }

    /**
     * This lets the transaction runner call the instance as a function value with the scope, which
     * is passed on to perform unchanged.
     */
    override fun invoke(scope: TransactionScope) {
        perform(scope)
    }
}
