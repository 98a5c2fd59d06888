package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Runs the transform on each value of the source flow, sending its output into the producer's channel
fun transformFlowCoroutine(
    source: Flow<Any?>,
    transform: suspend FlowCollector<Any?>.(Any?) -> Unit,
): suspend (ProducerChannel) -> Unit = { channel ->
    val collector = ChannelSendingCollector(channel)
    source.collect { value -> collector.transform(value) }
}
