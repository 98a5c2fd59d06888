/*
 * Coroutine body that ignores its scope and returns workerRunner.fetch(params, 1) for the stored
 * request.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CoroutineBodyLambda(
    private val workerRunner: Fetcher,
    private val params: Request,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return workerRunner.fetch(params, 1)
    }
}
