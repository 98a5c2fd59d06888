package unnamed

/**
 * A pager of news details that records the news item shown on its current page.
 */
interface NewsDetailNavigation {
    fun trackCurrentItem()
}
