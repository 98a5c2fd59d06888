/*
 * Joins a CoroutineScope and a SendChannel into one object by delegation, adding runOnJob, which
 * waits on the scope's own job.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

class ChannelScope<E>(
    private val scope: CoroutineScope,
    private val channel: SendChannel<E>
) : CoroutineScope by scope, SendChannel<E> by channel {

    // Suspends until the scope's job completes, then runs the block in any case.
    suspend fun runOnJob(block: () -> Unit) = try {
        val job = coroutineContext[Job]
            ?: error(message = "Internal error, context should have a job.")
        suspendCancellableCoroutine<Unit> { continuation ->
            job.invokeOnCompletion { continuation.resume(Unit) }
        }
    } finally {
        // The block also runs if the wait is cancelled or the context has no job, because both
        // throw inside the try.
        block()
    }
}
