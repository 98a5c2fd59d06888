/*
 * Copies an item's stored read state back into the feed table on the IO dispatcher and reports
 * whether that state differed from its default.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FeedRepository.syncItem(item: Item): Boolean = withContext(Dispatchers.IO) {
    val store = itemStateStore
    val queries = store.database.feedQueriesQueries
    // Stays false when no state row exists for item.apiId, and then no update runs.
    var isUpdated = false
    queries
        .selectItemState(item.apiId)
        .executeAsOneOrNull()
        ?.let { articleState ->
            isUpdated = !articleState.isDefault()
            queries.tryUpdate {
                store.database.feedQueriesQueries.updateItemState(
                    read = articleState.read,
                    readDate = articleState.readDate,
                    apiId = item.apiId
                )
            }
        }
    return@withContext isUpdated
}
