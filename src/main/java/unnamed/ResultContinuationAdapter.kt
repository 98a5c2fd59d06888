package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Lets a ResultContinuation complete a coroutine: the result is handed on in the compiler's form
 * (the value itself, or a failure that ResultChecks.throwOnFailure rethrows).
 */
class ResultContinuationAdapter(private val target: ResultContinuation<*>) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = target.context

    override fun resumeWith(result: Result<Any?>) {
        target.resumeWith(result.getOrElse { CoroutineResults.failure(it) })
    }
}
