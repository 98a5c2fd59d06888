package unnamed

import kotlinx.coroutines.CoroutineScope

// Suspend lambda that runs [block] with [receiver], whatever scope it is invoked in
class WrappedSuspendLambda(
    private val receiver: Any?,
    private val block: suspend (Any?) -> Any?
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is ignored, so the result depends only on the captured receiver.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = block(receiver)
}
