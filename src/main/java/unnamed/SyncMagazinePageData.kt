package unnamed

import kotlinx.coroutines.withContext

/**
 * Stores [pagePosition] as the last page seen of the issue of [position], and the time as its last
 * access, so that the user list shows it first and the reader opens it there.
 */
suspend fun MagazineRepository2.syncMagazinePageDataAsync(pagePosition: Int, position: IssuePagePosition) {
    withContext(appDispatcher.io) {
        val queries = database.issueQueries
        queries.driver.execute(null, "UPDATE issue SET last_seen_page = ?, last_access = ? WHERE id = ?", 3) {
            bindLong(0, pagePosition.toLong())
            bindLong(1, System.currentTimeMillis())
            bindString(2, position.issueId)
        }
        queries.notifyQueries(SYNC_PAGE_DATA) { emit -> emit("issue") }
    }
}

private const val SYNC_PAGE_DATA = 1_402_573_114
