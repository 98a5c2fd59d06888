package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stands in the intercepted slot of a continuation that has completed, as kotlin's own
 * CompletedContinuation: it has no context and can't be resumed.
 */
class FinishedContinuation private constructor() : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"

    companion object {
        @JvmField
        val instance = FinishedContinuation()
    }
}
