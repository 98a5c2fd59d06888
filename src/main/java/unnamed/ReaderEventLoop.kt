package unnamed

/** Runs the reader event queue: hands every queued event over until the channel closes. */
class ReaderEventLoop(private val queue: ReaderEventQueue) {
    suspend fun loop() {
        queue.observeEvents()
    }
}
