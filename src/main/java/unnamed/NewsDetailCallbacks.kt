package unnamed

/**
 * Calls from a news detail screen's content back to the screen: a retry after a failed load, and
 * the article having been read.
 */
interface NewsDetailCallbacks {
    fun onRetry()

    // Screens that record no read keep this default.
    fun trackArticleRead() {}
}
