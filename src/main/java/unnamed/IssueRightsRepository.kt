package unnamed

import app.cash.sqldelight.db.QueryResult

class IssueRightsRepository(
    val database: AppDatabase,
    val appDispatchers: AppDispatchers,
    val dataService: DataService,
) {
    /**
     * Inserts or replaces the stored right through the generated query; productId may be null.
     */
    fun saveIssueRight(id: String, provider: String, productId: String?) {
        val queries = (database as IssuesDb).issueRightsQueries
        queries.driver.execute(null, "INSERT OR REPLACE INTO issueRights(issueId, type, productId) VALUES (?, ?, ?)", 3) {
            bindString(0, id)
            bindString(1, provider)
            bindString(2, productId)
        }
        queries.notifyQueries(SAVE_ISSUE_RIGHT) { emit -> emit("issueRights") }
    }

    /** Deletes the stored rights of the issues that are not in [issueIds]. */
    fun deleteRightsNotIn(issueIds: Collection<String>) {
        val queries = (database as IssuesDb).issueRightsQueries
        val stored = queries.driver.executeQuery(SELECT_ALL_RIGHTS, "SELECT * FROM issueRights", { cursor ->
            QueryResult.Value(buildList { while (cursor.next().value) add(cursor.getString(0)!!) })
        }, 0).value
        stored.filterNot { it in issueIds }.forEach { issueId ->
            queries.driver.execute(DELETE_ISSUE_RIGHT, "DELETE FROM issueRights WHERE issueId = ?", 1) { bindString(0, issueId) }
        }
        queries.notifyQueries(DELETE_ISSUE_RIGHT) { emit -> emit("issueRights") }
    }

    /**
     * Determines the display type for an issue based on its stored right.
     *
     * Priority:
     * 1. No right is stored for the issue → "preview"
     * 2. The right has a rightProvider → use that
     * 3. Magazine is freely accessible (isFree = true) → "source"
     * 4. Default to "preview"
     */
    suspend fun resolveDisplayType(issue: Issue): String {
        val issueRight = dataService.getIssueRight(issue.id)

        // Branch order matters: an explicit provider always wins over the magazine's free flag, so
        // a free magazine with a provider set still shows that provider.
        return when {
            // 1. No right stored for the issue
            issueRight == null -> "preview"

            // 2. Issue has explicit right with rightProvider → use it
            issueRight.rightProvider != null -> issueRight.rightProvider

            // 3. Magazine is freely accessible
            dataService.getMagazine(issue.id)?.isFree == true -> "source"

            // 4. Default fallback
            else -> "preview"
        }
    }

    private companion object {
        const val SAVE_ISSUE_RIGHT = 1207154372
        const val DELETE_ISSUE_RIGHT = 2067098535
        const val SELECT_ALL_RIGHTS = 525452638
    }
}
