package unnamed

/** The factory ViewModelFactory5 kind 4 reads the retained graph from. */
interface YearIssuesFactory {
    val retainedGraph: RetainedGraph
}
