/*
 * Holds a DAO and a sync request; perform passes the request to the DAO's sync.
 */
package unnamed

internal class SelectionSyncAction(selectionDao:Flow2, path: SyncRequest) {
    private val selectionDao = selectionDao
    private val path = path
    internal suspend fun perform() {
        this.selectionDao.sync(this.path)
    }
}
