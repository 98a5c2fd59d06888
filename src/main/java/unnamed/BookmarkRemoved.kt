package unnamed

/**
 * The news is no longer bookmarked.
 */
object BookmarkRemoved : BookmarkResult()
