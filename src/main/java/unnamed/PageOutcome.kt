package unnamed

/** The outcome of resolving or reading one page: [PageSuccess] with its content, or [PageFailure]. */
sealed class PageOutcome {
    /** The content of a success; an empty page for a failure. */
    fun getOrFallbackEmpty(): PageContent = (this as? PageSuccess)?.data ?: PageContent.EMPTY
}
