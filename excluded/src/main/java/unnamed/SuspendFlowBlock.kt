/*
 * Holds one flow step whose constructor values are reinterpreted by mode. Mode 0 pairs each page
 * state with a scope; any other mode turns a snapshot holder into a page state. handleFailure
 * reports a failed request's operation id to a retry listener, then rethrows.
 */
package unnamed
import kotlinx.coroutines.flow.flow

class SuspendFlowBlock(
    private val mode: Int,
    private val operationIds: Any?,
    private val source: Any?,
    private val extra: Any?
) {
    suspend fun invokeBlock(collector: FlowCollector2, value: Any?) {
        when (mode) {
            0 -> {
                val scope = source as em1
                val next = value as PageFlowState
                TrackerHooks.touch(extra)
                collector.emit(ScopedPageState(scope, next))
            }
            else -> {
                val snapshotHolder = value as SnapshotHolder
                val pf = source as PageFetcher
                val snapshot = snapshotHolder.snapshot
                // With no factory in extra, the snapshot's viewport hints feed the transform;
                // otherwise a ControllerFlow tied to the holder's job drives a FetchBlock built
                // from the factory and snapshot.
                val fd = extra as PagingSourceFactory2?
                FlowTransforms.applyTo(
                    PrefetchBlock(2, null),
                    if (fd == null) snapshot.getViewportHints()
                    else flow(ControllerFlow(snapshotHolder.job, FetchBlock(fd, snapshot, IssueStore2(6), null), null))
                ).let {
                    // The emitted state bundles the transformed flow, a retry handler built from
                    // the PageFetcher and its resourceHolder, and a forwarder for the snapshot's
                    // viewport hints.
                    collector.emit(PageFlowState(it, RetryEventHandler(pf, pf.resourceHolder), ViewportHintForwarder(snapshotHolder.snapshot)))
                }
            }
        }
    }
    suspend fun handleFailure(collector: FlowCollector2, cause: Throwable) {
        @Suppress("UNCHECKED_CAST") val requests = operationIds as Map<Any?, Any?>
        val request = source as OperationRequest
        var operationId: Any? = null
        // The key is the string form of the request key, read under the map's lock; with no entry,
        // no listener is called.
        synchronized(requests) { operationId = requests[request.getKey().toString()] as String? }
        (operationId as String?)?.let { (extra as RetryCallback).listener.handle(it) }
        // The cause is always rethrown, so the listener only observes the failure and cannot
        // absorb it.
        throw cause
    }
}
