/*
 * Returns a coroutine block that calls onSignal for each Unit received, finishing when the channel
 * closes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

fun consumeSignals(signals: ReceiveChannel<Unit>): suspend CoroutineScope.() -> Unit = {
    signals.consumeEach {
        onSignal()
    }
}
