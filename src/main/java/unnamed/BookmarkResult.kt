package unnamed

/**
 * What a bookmark toggle did to the news.
 */
sealed class BookmarkResult
