package unnamed

import kotlinx.coroutines.flow.Flow

// Runs the transform on each value of the source flow, sending its output into the producer's channel
fun transformFlowCoroutine(
    source: Flow<Any?>,
    transform: suspend FlowCollector2<Any?>.(Any?) -> Unit,
): suspend (ProducerChannel) -> Unit = { channel ->
    val collector = ChannelSendingCollector(channel)
    collectWith(source) { value -> collector.transform(value) }
}
