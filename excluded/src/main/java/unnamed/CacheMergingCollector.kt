/*
 * Merges each incoming JSON payload into a merger kept on the shared holder, then rebuilds a
 * response from the merged map and emits it downstream. The merger is created on the first value
 * and reused by later emits, so partial payloads accumulate in it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.CustomScalarAdapters

class CacheMergingCollector(
    val downstream: FlowCollector<Any?>,
    val transport: Transport,
    val keyFactory: CustomScalarAdapters,
    val holder: StateCell) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a JsonPayload throws ClassCastException.
        val incoming = value as JsonPayload
        if (holder.merger == null) {
            holder.merger = DefaultResponseBatcher()
        }
        val merger = holder.merger!!
        val cacheKeys = PayloadMapper(incoming).toJsonValue()
        val mergedJson = merger.merge(cacheKeys as Map<String, Any?>)
        val serviceId = merger.keys
        // The response is marked complete only when the merger no longer reports partial data.
        val consumerTag = !merger.partial

        // Nothing is emitted once the merger reports it is finished.
        val output = if (merger.finished) {
            null
        } else {
            // Parsing uses adapters built from the merger's accumulated keys.
            QueryFactory.parseResponse(
                    FlowOperators.withKeys(keyFactory, serviceId),
                    transport,
                    MapWrapper(mergedJson, emptyList()))
                    .toBuilder().also { it.complete = consumerTag }.build()
        }
        if (output != null) {
            downstream.emit(output)
        }
    }
}
