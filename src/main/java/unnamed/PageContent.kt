package unnamed

/**
 * What a page shows: its picture (a Uri, url or file the image loader reads), its text, and the
 * picture's quality (1 for the stored hd file, 0 as the server gives it).
 */
class PageContent(val image: Any?, val text: String?, val quality: Int) {
    companion object {
        /** A page with nothing to show. */
        @JvmField
        val EMPTY = PageContent(null, null, 0)

        /** The picture of a page source: its url or uri, or the first of its pdf pages. */
        @JvmStatic
        fun from(source: RequestSource): PageContent = when (source) {
            is PageInfoList -> PageContent(source.pages.firstOrNull()?.remoteUrl, null, 0)
            else -> PageContent(source.source, null, 0)
        }
    }
}
