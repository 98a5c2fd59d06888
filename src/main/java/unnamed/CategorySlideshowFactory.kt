package unnamed

/** The factory ViewModelFactory5 kind 3 reads the retained graph from. */
interface CategorySlideshowFactory {
    val retainedGraph: RetainedGraph
}
