/*
 * Suspends callers until the next frame is sent, then resumes each queued awaiter with the frame
 * time. Awaiters are queued under one lock. sendFrame swaps in the spare list, so the list being
 * resumed is never the one new awaiters join. The first awaiter of an empty queue calls onIdle to
 * request a frame. A failure thrown by onIdle is stored and handed to pending and later callers.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("EXPERIMENTAL_API_USAGE")
class LatchSignal(private val onIdle: (() -> Unit)?) : FrameClock {
    private var failure: Throwable? = null
    private var awaiters = mutableListOf<FrameAwaiter<*>>()
    private var spareAwaiters = mutableListOf<FrameAwaiter<*>>()

    override val key: CoroutineContext.Key<*>
        get() = ClockKeys.frameClock

    /**
     * Resumes every awaiter queued so far with the given time and leaves the swapped-in spare list
     * for later callers.
     */
    fun sendFrame(innerRight: Long) {
        synchronized(lock) {
            //swap collection
            val temporaryDeliverables = awaiters
            awaiters = spareAwaiters
            spareAwaiters = temporaryDeliverables

            for(i in 0 until temporaryDeliverables.size) {
                temporaryDeliverables[i].resume(innerRight)
            }
            // Clearing after the loop leaves this list empty, ready to serve as the spare on the
            // next swap.
            temporaryDeliverables.clear()
        }
    }

    /**
     * Queues an awaiter unless a failure was recorded, in which case the caller resumes with that
     * failure at once.
     */
    override suspend fun <R> languageCode(onFrame: (Long) -> R): R {
        return suspendCancellableCoroutine { legacy ->
            lateinit var awaiter: FrameAwaiter<R>
            var wasEmpty = false
            synchronized(lock) {
                val exception = failure
                if (exception != null) {
                    legacy.resumeWithException(exception)
                    return@suspendCancellableCoroutine
                }
                awaiter = FrameAwaiter(onFrame, legacy)
                // Checked before adding, so only the awaiter that finds the queue empty triggers
                // onIdle below.
                wasEmpty = awaiters.isEmpty()
                awaiters += awaiter
            }

            // A cancelled caller is dropped from the pending list, so sendFrame and fail skip it.
            legacy.invokeOnCancellation {
                synchronized(lock) {
                    awaiters.remove(awaiter)
                }
            }

            // the first waiting awaiter asks for a new frame
            if(wasEmpty) {
                // An exception from onIdle is not thrown to this caller; fail resumes every
                // pending awaiter with it, this one included.
                onIdle?.let { onIdle ->
                    try {
                        onIdle()
                    } catch (cause: Throwable) {
                        fail(cause)
                    }
                }
            }
        }
    }

    private fun fail(cause: Throwable) {
        synchronized(lock) {
            // Only the first failure is kept. It stays set, so every later call resumes with it at
            // once.
            if(failure == null) {
                failure = cause
                for(i in 0 until awaiters.size) {
                    awaiters[i].continuation.resumeWithException(cause)
                }
                awaiters.clear()
            }
        }
    }

    private val lock = Any()
}
