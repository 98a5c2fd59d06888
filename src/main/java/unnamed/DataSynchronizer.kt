package unnamed

/**
 * The bookmark workers' synchronizer, over one SyncTarget for each kind of bookmark (the
 * DataSynchronizer that AppComponent's createBookmarkRepository builds). AppComponent.workerFactory
 * builds it with no kind, as the program holds none that it can build.
 */
class DataSynchronizer(private val syncers: Set<SyncTarget>) : BookmarkSynchronizer {

    /** Each kind sends its state, then keeps the bookmarks it reads back; false when one kind fails. */
    override suspend fun syncBookmarks(): Boolean =
        applyLocalBookmarkState() && syncers.all { it.trySyncBookmarks(it.downloadBookmarks()) }

    override suspend fun applyLocalBookmarkState(): Boolean {
        syncers.forEach { it.uploadBookmarks() }
        return true
    }

    /** After a sign-out, no kind keeps a bookmark. */
    override suspend fun resetLocalBookmarks() {
        syncers.forEach { it.trySyncBookmarks(emptyList()) }
    }
}
