/*
 * Exposes an activity's app graph and reader tracker factory, also reachable statically.
 */
package unnamed

interface ActivityGraph {
    val appGraph: AppGraph
    val issueLoader: ReaderTrackerFactory

    companion object {
        @JvmStatic
        fun issueLoader(graph: ActivityGraph): ReaderTrackerFactory = graph.issueLoader
    }
}
