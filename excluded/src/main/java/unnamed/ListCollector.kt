/*
 * Suspend function that, when invoked with a StateUpdater, runs SchemaHelper.runAllHandlers with
 * Tasks.sListener over its items.
 */
package unnamed

class ListCollector(@JvmField val items: List<Any?>) : suspend (StateUpdater) -> Unit {
    override suspend fun invoke(item: StateUpdater) {
        SchemaHelper.runAllHandlers(Tasks.sListener, items, item)
    }
}
