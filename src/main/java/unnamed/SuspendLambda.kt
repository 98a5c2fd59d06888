package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Base of the hand-written suspend blocks, as kotlin's own SuspendLambda: a function of the given
 * arity whose last argument is the completion, run as a state machine by invokeSuspend. A null
 * completion makes a factory whose create builds the running instances.
 */
abstract class SuspendLambda : BaseContinuation {
    /**
     * The number of arguments, the completion included. Not a FunctionBase: the Java subclasses
     * implement the raw FunctionN types, which can't be inherited beside Function<Any?>.
     */
    val arity: Int

    @Suppress("UNCHECKED_CAST")
    constructor(arity: Int, completion: Continuation<*>?) : super(completion as Continuation<Any?>?) {
        this.arity = arity
    }

    constructor(arity: Int, completion: ResultContinuation<*>?) : super(completion) {
        this.arity = arity
    }

    override val context: CoroutineContext
        get() = completion!!.context
}
