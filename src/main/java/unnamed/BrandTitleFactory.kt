package unnamed

/** The factory ViewModelFactory5 kind 1 reads the retained graph from. */
interface BrandTitleFactory {
    val retainedGraph: RetainedGraph
}
