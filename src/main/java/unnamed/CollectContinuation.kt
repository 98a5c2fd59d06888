package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

/** Collects [owner] into the collector it is invoked with. */
class CollectContinuation(private val owner: FlowOwner) : suspend (FlowCollector2<Any?>) -> Unit {
    /**
     * Suspends until the collection inside owner finishes.
     */
    override suspend fun invoke(p0: FlowCollector2<Any?>) {
        owner.collectInto(p0)
    }
}
