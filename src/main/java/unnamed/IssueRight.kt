package unnamed

/** A row of the issueRights table: the right's provider is its type column. */
data class IssueRight(
    val issueId: String,
    val rightProvider: String,
    val productId: String?,
)
