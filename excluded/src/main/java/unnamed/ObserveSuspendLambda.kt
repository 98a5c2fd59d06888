package unnamed

/**
 * Returns only once collection of the channel flow ends.
 */
suspend fun ReaderEventQueue.observeEvents() {
    // hands every event sent to the channel over to the collector
    ChannelEventFlow(channel, false).collect(EventCollector(11, this))
}
