package unnamed

/** Built by ServiceFactory (id 84); nothing reads it yet. */
class CommentRepository(
    private val accountHelper: AccountHelper,
    private val bookmarkWorkScheduler: BookmarkWorkScheduler,
    private val bookmarkToggler: BookmarkToggler,
)
