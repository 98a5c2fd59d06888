package unnamed

/**
 * The outcome of one content list request (most read, category articles, articles by id,
 * slideshow, top stories): whether it succeeded, the first error message, and what it loaded.
 */
class ContentResult<out T>(
    val success: Boolean,
    val message: String?,
    val content: T?,
) {
    /** The loaded content, under the name the paging sources read. */
    val data: T?
        get() = content
}
