package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of ReaderEventQueue's event channel (kind 11, built by observeEvents): each event
 * that the channel hands over is logged for the queue.
 */
class EventCollector(private val kind: Int, private val target: Any?) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        Logger.d(kind, target, value)
    }
}
