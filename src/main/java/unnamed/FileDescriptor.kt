package unnamed

/**
 * One page file to download: where it comes from, its page number, its issue, and whether it is
 * a cover page.
 */
data class FileDescriptor(
    val url: String,
    val number: Int,
    val issueId: String,
    val isCover: Boolean,
)
