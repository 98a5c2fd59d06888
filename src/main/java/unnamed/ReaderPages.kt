package unnamed

/** The pages the magazine pager shows, single or paired. */
data class ReaderPages(val pages: List<PageInfo>)
