package unnamed

/** A pager of dated pages; variant picks the page fragment PagerFragmentAdapter builds for a date. */
interface DatedPagerAdapter {
    val variant: Int
}
