package unnamed

/**
 * One kind of bookmark as the bookmark synchronizer sees it: its local store on one side, the
 * account's bookmarks of [sourceName] on the other.
 */
interface SyncTarget {
    val sourceName: String

    suspend fun uploadBookmarks()

    suspend fun downloadBookmarks(): List<TokenInfo>

    suspend fun pushBookmarks(bookmark: List<TokenInfo>)

    /** Replaces the local bookmarks with [bookmark]; false when that fails. */
    suspend fun trySyncBookmarks(bookmark: List<TokenInfo>): Boolean
}
