/*
 * Runs a suspend block only after the owner's runner grants the calling scope's job a slot for
 * delayMillis, and releases that slot once the block finishes or throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedRetryLambda(
    private val owner: UsesRetryPolicy,
    private val delayMillis: Int,
    private val block: suspend () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // must have a job created by coroutineScope
        val job = scope.coroutineContext[Job]
            ?: error("Internal error. coroutineScope should've created a job.")
        val runner = owner.runner
        // When tryAcquire refuses, the block is skipped silently and release is not called.
        if (!runner.tryAcquire(delayMillis, job)) {
            return
        } else {
            try {
                block()
            } finally {
                // only release if we've acquired it.
                owner.runner.release(job)
            }
        }
    }
}
