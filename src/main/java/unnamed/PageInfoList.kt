package unnamed

/** The pdf pages fetched for one reader position (one page, or the two of a spread), as the page loader's source. */
class PageInfoList(@JvmField val pages: List<PageInfo>) : RequestSource(pages)
