package unnamed

/** An article row tied to its issue, with the reading ticket and bookmark flag. */
data class ArticleIssue(
    val id: String,
    val issueId: String,
    val ticket: String?,
    val isBookmarked: Boolean,
)
