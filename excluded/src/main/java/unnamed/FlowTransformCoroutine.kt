package unnamed

// Runs the transform on each value of the source flow, sending its output into the producer's channel
fun transformFlowCoroutine(
    source: DataFlow,
    transform: suspend FlowCollector2<Any?>.(Any?) -> Unit,
): suspend (ProducerChannel) -> Unit = { channel ->
    val collector = ChannelSendingCollector(channel)
    collectWith(source) { value -> collector.transform(value) }
}
