package unnamed

import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Returns only once collection of the channel flow ends.
 */
suspend fun ReaderEventQueue.observeEvents() {
    // hands every event sent to the channel over to the collector
    eventChannel.receiveAsFlow().collect(EventCollector(11, this))
}
