package unnamed

/**
 * The news bookmark toggle that the fragments' SaveBookmarkHandler runs (ServiceFactory id 84):
 * the toggle stores the user's choice as a pending bookmark, and a signed-in account has its
 * bookmarks synchronised with it.
 */
class CommentRepository(
    private val accountHelper: AccountHelper,
    private val bookmarkWorkScheduler: BookmarkWorkScheduler,
    private val bookmarkToggler: BookmarkToggler,
) : BookmarkToggleHandler {

    override suspend fun toggleBookmark(entry: NewsEntry): BookmarkResult {
        val result = bookmarkToggler.toggleBookmark(entry)
        if (accountHelper.provider.isConnected()) bookmarkWorkScheduler.enqueueSyncBookmarks()
        return result
    }
}
