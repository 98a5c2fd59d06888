package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The purchased issues of PurchasedMagViewModel (kind 4): each list of store purchases from
 * [upstream] becomes the issues bought under those product ids, looked up by TaggedCollector
 * kind 7 through [extra], the view model.
 */
class PurchasedIssueFlow(val kind: Int, val upstream: Flow<*>, val extra: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TaggedCollector(7, collector, extra))
    }
}
