package unnamed

/** Collects [owner] into the collector it is invoked with. */
class CollectContinuation(private val owner: FlowOwner) : suspend (FlowCollector2) -> Unit {
    /**
     * Suspends until the collection inside owner finishes.
     */
    override suspend fun invoke(p0: FlowCollector2) {
        owner.collectInto(p0)
    }
}
