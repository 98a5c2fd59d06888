package unnamed

/**
 * Holds the holder factory and click listener used to build an issue list.
 */
class IssueListConfig(
    val issueViewHolderFactory: RequestQueue,
    val issueClickListener: ClickListener,
)
