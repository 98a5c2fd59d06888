package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Collects [owner] into the collector it is invoked with. */
class CollectContinuation(private val owner: FlowOwner) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Suspends until the collection inside owner finishes.
     */
    override suspend fun invoke(p0: FlowCollector<Any?>) {
        owner.collectInto(p0)
    }
}
