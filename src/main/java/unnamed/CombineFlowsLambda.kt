/*
 * Combines several flows into one stream. One coroutine per flow forwards each value, tagged with
 * its index, into a channel whose capacity equals the flow count. The calling loop keeps the
 * latest value for each index and calls combiner once every flow has emitted at least once. The
 * channel closes when the last producer exits, which ends the loop.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun <R> CoroutineScope.combineFlows(
    flows: Array<Flow<Any?>>,
    snapshotArray: () -> Array<Any?>?,
    combiner: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
    collector: FlowCollector<R>
) {

    val size = flows.size
    if (size == 0) return

    val latestValues = arrayOfNulls<Any?>(size)
    // UNINITIALIZED marks indices that have no value yet, so a flow that emits null still counts
    // as having emitted.
    latestValues.fill(ComposeLambdas.UNINITIALIZED)

    val channel = Channel<IndexedValue<Any?>>(size)

    // Counts producers still running. The finally block decrements it even on failure or
    // cancellation, so only the last producer to exit closes the channel.
    val shallSend = AtomicInteger(size)

    repeat(size) { index ->
        launch {
            try {
                flows[index].collect {
                    channel.send(IndexedValue(index, it))
                }
            } finally {
                if (shallSend.decrementAndGet() == 0) {
                    channel.close()
                }
            }
        }
    }

    val consumed = ByteArray(size)
    var missingCount = size
    // Batch counter: draining stops once an index shows up twice in the same batch
    var seq: Byte = 0
    while (true) {
        seq++
        var current = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = current.index
            val prev = latestValues[index]
            latestValues[index] = current.value
            if (prev === ComposeLambdas.UNINITIALIZED) missingCount--
            if (consumed[index] == seq) break
            consumed[index] = seq
            // tryReceive never suspends, so a batch holds only values that are already buffered.
            current = channel.tryReceive().getOrNull() ?: break
        }
        if (missingCount == 0) {
            val snapshot = snapshotArray()
            // Without a snapshot array, combiner receives latestValues itself, which later batches
            // keep overwriting.
            if (snapshot == null) {
                collector.combiner(latestValues)
            } else {
                latestValues.copyInto(snapshot)
                collector.combiner(snapshot)
            }
        }
    }
}
