package unnamed

/** A page of an issue: the one the reader last showed. */
data class IssuePagePosition(val issueId: String, val page: Int)
