/*
 * Suspending lambda that takes a ViewEventState and pushes it onto the store's states; create
 * binds the argument into a new instance and invoke runs that instance at once.
 */
package unnamed

import unnamed.ResultChecks.throwOnFailure

class CollectFlowLambda(
    private val store: ViewEventStore,
    completion: Cont?,
) : SuspendLambda(2, completion), Function2<ViewEventState, Cont, Any?> {
    private var scope: Any? = null

    // 0 = not started, 1 = state pushed
    private var label = 0

    override fun create(value: Any?, completion: Cont): Cont {
        val lambda = CollectFlowLambda(store, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: ViewEventState, p2: Cont): Any? {
        return (create(p1, p2) as CollectFlowLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                throwOnFailure(result)
                val state = scope as ViewEventState
                val states = store.states
                // Label is set before the push, so a later resume of this instance takes branch 1
                // and only rethrows a failed result.
                label = 1
                states.push(state)
            }

            1 -> throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
