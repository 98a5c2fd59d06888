package unnamed

/**
 * An article as a list row: its composite id, title, bookmark state and the issue and article ids.
 */
interface ArticleEntry {
    fun getId(): String?

    fun getTitle(): String?

    fun isBookmarked(): Boolean

    fun getIssueId(): String?

    fun getArticleId(): String?
}
