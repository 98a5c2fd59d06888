package unnamed

/**
 * Bookmarks a news, or removes its bookmark when it has one.
 */
interface BookmarkToggleHandler {
    suspend fun toggleBookmark(entry: NewsEntry): BookmarkResult
}
