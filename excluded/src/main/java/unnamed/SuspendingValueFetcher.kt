/*
 * Awaits a query built from the receiver; null results become fallback.
 */
package unnamed

suspend fun <T : Any> Source.fetchOrFallback(fallback: T): Any = prepare(SourceQuery(this, 3)).await() ?: fallback
