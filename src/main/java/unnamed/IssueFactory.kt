package unnamed

/** The factory ViewModelFactory5 kind 6 reads the scoped graph from. */
interface IssueFactory {
    val scopedGraph: ScopedGraph
}
