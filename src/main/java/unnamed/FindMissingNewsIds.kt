/*
 * Finds which of the given news api ids have no row in the News table, querying the table once.
 */
package unnamed

import app.cash.sqldelight.db.QueryResult

suspend fun FeedRepository.findMissingNewsIds(newsIds: List<String>): List<String> {
    val storedIds = database.selectExistingApiIds(newsIds)
    // When the table returns as many ids as were asked for, nothing counts as missing and no scan
    // runs. Asking for a, b and c with only a and c stored gives two rows, so b is returned.
    return if (newsIds.size != storedIds.size) {
        val missingIds = ArrayList<String>()
        for (id in newsIds) {
            if (!storedIds.contains(id)) {
                missingIds.add(id)
            }
        }
        missingIds
    } else {
        emptyList()
    }
}

/** The apiIds among [apiIds] that the News table holds. */
private fun FeedDatabase.selectExistingApiIds(apiIds: List<String>): List<String> {
    // An empty list returns at once without running a query.
    if (apiIds.isEmpty()) return emptyList()
    val marks = apiIds.joinToString(", ", "(", ")") { "?" }
    return database.newsQueries.driver.executeQuery(null, "SELECT apiId FROM News WHERE apiId IN $marks", { cursor ->
        val ids = ArrayList<String>()
        while (cursor.next().value) ids.add(cursor.getString(0)!!)
        QueryResult.Value(ids)
    }, apiIds.size) {
        apiIds.forEachIndexed { index, id -> bindString(index, id) }
    }.value
}
