package unnamed

/** The factory DateTitlePagerViewModelFactory reads the retained graph from. */
interface AllDateTitlePagerFactory {
    val retainedGraph: RetainedGraph
}
