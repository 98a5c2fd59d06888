/*
 * Suspends until delegate.fetch() returns, then hands back its result unchanged.
 */
package unnamed

suspend fun FlowSource.collectOnce(): Any? {
    return delegate.fetch()
}
