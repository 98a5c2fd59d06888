/*
 * Acts as a continuation with an empty coroutine context that records the outcome it is resumed
 * with: resumeWith stores the result and clears the continuation field.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SuspendResultHolder : SuspendScope(), ResultContinuation {
    var block: Function3<*, *, *, *>? = null
    var receiver: Any? = null
    var result: Result<Any?> = Result.success(null)
    var continuation: ResultContinuation? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        this.continuation = null
        this.result = result
    }
}
