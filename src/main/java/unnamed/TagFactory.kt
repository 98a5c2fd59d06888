package unnamed

/** The factory ViewModelFactory5 kind 2 reads the retained graph from. */
interface TagFactory {
    val retainedGraph: RetainedGraph
}
