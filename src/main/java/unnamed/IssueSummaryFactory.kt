package unnamed

/** The factory ViewModelFactory5 kind 5 reads the retained graph from. */
interface IssueSummaryFactory {
    val retainedGraph: RetainedGraph
}
