/*
 * Exposes one AppGraph through appGraph; the interface asks for nothing else.
 */
package unnamed

interface RetainedGraph {
    val appGraph: AppGraph
}
