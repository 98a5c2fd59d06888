package unnamed

/**
 * An issue opened in the reader with the articles of its table of contents, in page order; the
 * list is empty when the issue has no table of contents or the reader has no access to it.
 */
data class IssuePages(
    val magazine: Magazine,
    val pages: List<Any>,
)
