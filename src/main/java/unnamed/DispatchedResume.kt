package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The form [TaskRequest] gives a continuation it intercepts: a resume goes through the dispatcher
 * when it needs a dispatch for the continuation's context, and runs in place otherwise.
 */
class DispatchedResume<T>(
    @JvmField val dispatcher: TaskRequest,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        val context = continuation.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    override fun toString(): String = "DispatchedContinuation[$dispatcher, $continuation]"
}
