/*
 * Wraps an upstream ValueFlow and, on each collect, hands the upstream a wrapper around the given
 * collector chosen by mode: 0 uses a CountingCollector, 1 a BoundedCollector with flag 0, and any
 * other value a BoundedCollector with flag 1 guarded by an abort handler.
 */
package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException
import unnamed.LimitingFlowCollector as BoundedCollector

class FlowOperator(
    val upstream: ValueFlow,
    val count: Int,
    val mode: Int
) : ValueFlow {

    override suspend fun collect(collector: ValueCollector) {
        when (mode) {
            0 -> {
                upstream.collect(CountingCollector(collector, count, 1))
            }
            1->{
                val counter = Counter()
                upstream.collect(BoundedCollector(counter, count, collector, 0))
            }
            else -> {
                val counter = Counter()
                try {
                    upstream.collect(BoundedCollector(counter, count, collector, 1))
                } catch (e: AbortFlowException) {
                    // Only swallow the abort raised for this collector
                    if (e.owner !== collector) {
                        // An abort owned by any other collector is rethrown; only one raised for
                        // this call's collector ends collection without error.
                        throw e
                    }
                }
            }
        }
    }
}
