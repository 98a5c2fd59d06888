package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Holds a flow and collects it into a given collector. */
interface FlowOwner {
    suspend fun collectInto(collector: FlowCollector<Any?>)
}
