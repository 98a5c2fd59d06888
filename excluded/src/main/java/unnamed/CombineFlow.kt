package unnamed

import kotlinx.coroutines.sync.Mutex

class CombineFlow(private val send: suspend (Any?, Any?, CombineMode) -> Unit) {

    /**
     * Released after each combined send, so a waiting emitter can continue.
     */
    private val sendChannel = BufferUtils.newDeferred()

    private val lock = Mutex()

    private val channels = Array(2) { BufferUtils.newDeferred() }

    /**
     * NOT_SET marks an index that has not received a value yet. The identity checks keep a real
     * null distinct from it.
     */
    private val latestValues = Array<Any?>(2) { NOT_SET }

    suspend fun emitAt(value: Any?, index: Int) {
        val channel = channels[index]

        // The first value at an index releases its slot; later values wait until a combined value was sent.
        when (channel.isWaitingReceiver()) {
            true -> channel.trySend(Unit)
            else -> sendChannel.receive()
        }

        lock.lock()

        try {
            // This is computed before storing, so the send that completes the pair is marked
            // INITIAL.
            val initial = latestValues.any { it === NOT_SET }

            latestValues[index] = value

            val allReady = latestValues.all { it !== NOT_SET }

            if (allReady) {
                send(
                    latestValues[0],
                    latestValues[1],
                    when {
                        initial -> CombineMode.INITIAL
                        index == 0 -> CombineMode.RECEIVER
                        else -> CombineMode.OTHER
                    }
                )

                sendChannel.trySend(Unit)
            }
        } finally {
            // The lock is released even when send throws.
            lock.unlock()
        }
    }
}
