package unnamed

/**
 * Keeps the local bookmarks and the account's bookmarks in step; each call answers whether it
 * went through.
 */
interface BookmarkSynchronizer {
    suspend fun syncBookmarks(): Boolean

    suspend fun applyLocalBookmarkState(): Boolean

    suspend fun resetLocalBookmarks()
}
