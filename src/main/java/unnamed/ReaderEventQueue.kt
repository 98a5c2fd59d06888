/*
 * Owns the reader event channel. On construction it starts a ReaderEventLoop for this queue on a
 * Default-dispatcher coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ReaderEventQueue(private val appDispatcher: AppDispatchers, val readerEventDb: ReaderTrackingDb) {

    /**
     * Holds up to 10 items; senders suspend while it is full.
     */
    val eventChannel = Channel<CharSequence>(10)

    init {
        ReaderEventLoop(this).apply {
            CoroutineScope(Dispatchers.Default).launch { loop() }
        }
    }
}
