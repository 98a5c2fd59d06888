/*
 * Sends LoadingState on the producer's channel and runs the refresh. It then sends SuccessState
 * with the result, or ErrorState if the refresh threw, and closes the producer.
 */
package unnamed

suspend fun scopedSuspendBlock(scope: CoroutineScope3, block: ActivityTracker) {
    // The cast throws if the scope is not a ChannelProducer.
    val producer = scope as ChannelProducer
    producer.channel.send(LoadingState)
    val result = runCatching {
        if (block.isEnabled()) {
            // a failure of this step is ignored
            runCatching { ServiceLocator.getInstance().workers.get().execute() }
        }
        block.source.refresh()
    }
    if (result.exceptionOrNull() == null) {
        producer.channel.send(SuccessState(result.getOrThrow()))
    } else {
        Logger.log("wrapInState")
        producer.channel.send(ErrorState())
    }
    producer.close(null)
}
