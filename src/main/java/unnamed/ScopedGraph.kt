/*
 * Gives its holder the application graph and a possibly null activity graph.
 */
package unnamed

interface ScopedGraph {
    val appGraph: AppGraph
    val activityGraph: Any?
}
