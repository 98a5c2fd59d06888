/*
 * Forwards each flow value into the delegate's channel as a PagingEvent, and the cast fails for
 * any other type. Mode 0 lets a closed-channel failure propagate, while any other mode swallows
 * it.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.channels.ClosedSendChannelException

internal class CollectorWrapper(private val delegate: EventProducer, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as PagingEvent
        when (mode) {
            0 -> delegate.channel.send(event)
            else -> try {
                delegate.channel.send(event)
            } catch (e: ClosedSendChannelException) {
                // a closed channel drops the event silently
            }
        }
    }
}
