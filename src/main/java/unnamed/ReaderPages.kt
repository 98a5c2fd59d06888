package unnamed

/** The pages the magazine pager shows, single or paired, and the issue they are of (with its page to reopen). */
data class ReaderPages(val pages: List<PageInfo>, val state: ReaderState)
