/*
 * Turns a suspending receiver lambda into a start continuation without intercepting it, choosing
 * the construction path by the lambda's type and by whether the completion's context is empty.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: ResultContinuation<T>): ResultContinuation<Unit> =
    if (this is CreatableFunction2)
        this.create(receiver, completion) as ResultContinuation<Unit>
    else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            EmptyContextCoroutine(receiver, completion, this)
        } else {
            ContextCoroutine(completion, context, this as Function2<Any?, ResultContinuation<*>?, Any?>, receiver)
        }
    }

/**
 * Only a ContinuationBase is asked for an intercepted form; any other continuation, or a null
 * result, yields the receiver unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ResultContinuation<T>.intercepted(): ResultContinuation<T> =
    (this as? ContinuationBase)?.intercepted() as ResultContinuation<T>? ?: this
