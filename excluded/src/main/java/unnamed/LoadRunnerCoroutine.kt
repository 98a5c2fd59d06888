/*
 * Runs a loader's load as a suspend lambda over a scope: sets the owner's running flag, launches a
 * load task on the owner's async scope, then waits on the owner's loading job; every exit clears
 * the flag and readiness.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

/** Runs the owner's load task and resets the owner's running state once it ends. */
class LoadRunner(private val owner: DataLoader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var error: CancellationException? = null
        val childContext = ContextUtils.createScopeJob(
            scope.coroutineContext
        )
        try {
            owner.hasRunningJob = true
            owner.asyncScope.launch(
                RunPriority.Default,
                block = LoadTask(owner, childContext)
            )
            owner.loadingJob.await()
        } catch (ex: CancellationException) {
            error = ex
            throw ex
        } finally {
            owner.hasRunningJob = false
            // Completes the loading job with the caught cancellation, or with null when none was
            // caught.
            owner.loadingJob.complete(error)
            owner.isReady = false
        }
    }
}
