package unnamed

/**
 * Coroutine body that runs a single fetch of params with the argument 1.
 */
class CoroutineBodyLambda(
    private val workerRunner: Fetcher,
    private val params: Request,
) : suspend (CoroutineScope2) -> Any? {

    override suspend fun invoke(scope: CoroutineScope2): Any? {
        return workerRunner.fetch(params, 1)
    }
}
