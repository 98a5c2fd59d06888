package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the hand-written coroutine state machines, as kotlin's own BaseContinuationImpl: each
 * subclass is the state machine of one block, and invokeSuspend runs it from its current label.
 * The result handed to invokeSuspend is in the compiler's form (the value itself, or a failure
 * that ResultChecks.throwOnFailure rethrows).
 */
abstract class BaseContinuation(val completion: Continuation<Any?>?) : Continuation<Any?>, Serializable {

    constructor(completion: ResultContinuation<*>?) : this(completion?.let { ResultContinuationAdapter(it) })

    abstract fun invokeSuspend(result: Any?): Any?

    /**
     * Runs the block on; when it doesn't suspend again, its value or its exception completes the
     * caller. Callers that are state machines too are run in this loop rather than recursively.
     */
    final override fun resumeWith(result: Result<Any?>) {
        var current: BaseContinuation = this
        var param: Any? = result.getOrElse { CoroutineResults.failure(it) }
        while (true) {
            val completion = current.completion!!
            val outcome: Result<Any?> =
                try {
                    val value = current.invokeSuspend(param)
                    if (value === COROUTINE_SUSPENDED) return
                    Result.success(value)
                } catch (exception: Throwable) {
                    Result.failure(exception)
                }
            current.releaseIntercepted()
            if (completion is BaseContinuation) {
                current = completion
                param = outcome.getOrElse { CoroutineResults.failure(it) }
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    protected open fun releaseIntercepted() {
    }

    open fun create(completion: Cont): Cont {
        throw UnsupportedOperationException("create(Continuation) has not been overridden")
    }

    open fun create(value: Any?, completion: Cont): Cont {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
