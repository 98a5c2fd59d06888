package unnamed

/**
 * The news is now bookmarked.
 */
object BookmarkAdded : BookmarkResult()
