/*
 * Sends a sync built from the current snapshot, if there is one, then polls.
 */
package unnamed

suspend fun syncCoroutine(syncOwner: SyncOwner)  {
    val sync = syncOwner.buildSync(syncOwner.state.snapshot)
    sync?.apply {
        syncOwner.client.send(SyncMessage(null, this))
    }

    syncOwner.pollSync()
}
