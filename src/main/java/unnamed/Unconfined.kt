package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher that runs a task in the thread that resumes it, so no dispatch is ever needed.
 */
object Unconfined : TaskRequest() {

    override fun limitedParallelism(parallelism: Int): TaskRequest {
        throw UnsupportedOperationException("limitedParallelism is not supported for Dispatchers.Unconfined")
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        throw UnsupportedOperationException(
            "Dispatchers.Unconfined.dispatch function can only be used by the yield function. " +
                "If you wrap Unconfined dispatcher in your code, make sure you properly delegate " +
                "isDispatchNeeded and dispatch calls."
        )
    }

    override fun toString(): String = "Dispatchers.Unconfined"
}
