/*
 * Fetch loops over a CacheOperation that return the first item of the final fetch. One loop
 * refetches while any item meets a condition. The other refetches until all items are skippable
 * and gives up with null on a resolved or matching item.
 */
package unnamed

object CoroutineResultResolver {
    val defaultConfig = CacheConfig(3, null)

    // Fetches again until every item of the event passes the check.
    suspend fun fetchUntilResolved(operation: CacheOperation, includeAll: Boolean = true, pass: PointerEventPass = PointerEventPass.Main): ResolvableItem {
        var event = operation.fetch(pass)
        // Refetches while any item matches. With includeAll set, that is an item that is resolved,
        // stale or not cacheable; otherwise it is any item that isn't ignorable. The event must
        // have items when the loop ends.
        while (event.items.any {
                if (includeAll)
                    it.isResolved() || it.isStale || !it.isCacheable
                else
                    !isIgnorable(it)
        }) event = operation.fetch(pass)
        return event.items[0]
    }

    suspend fun awaitNonEmptyResult(operation: CacheOperation, pass: PointerEventPass): ResolvableItem? {
        var event = operation.fetch(pass)
        while (!event.items.all { isSkippable(it) }) {
            // Returns null as soon as an item is resolved or matches the config timeout and cache
            // key. Between checks it fetches once with the Final pass, then again with the
            // requested pass.
            if (event.items.any { it.isResolved() || it.matches(operation.config.timeout, operation.cacheKey()) }) {
                return null
            }
            event = operation.fetch(PointerEventPass.Final)
            if (event.items.any { it.isResolved() }) {
                return null
            }
            event = operation.fetch(pass)
        }
        return event.items[0]
    }
}
