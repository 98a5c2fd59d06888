/*
 * Runs as a one-argument suspend lambda that loads a string by passing the holder's scope, its
 * context and a LoadStringBlock to FlowOperators.execute. invoke builds a fresh copy so that state
 * starts at 0. The result comes back either directly from execute or, after suspension, as the
 * resume value in state 1.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultKt

class WithContextContinuation(
    val holder: StringLoadCoroutine,
    completion: Cont?
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var state = 0

    override fun create(completion: Cont): Cont {
        return WithContextContinuation(
            holder,
            completion
        )
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Cont) as WithContextContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val fm = COROUTINE_SUSPENDED

        when (state) {
            0 -> {
                ResultKt.throwOnFailure(result)

                val loader = holder
                val scope = loader.scope
                val context = loader.context
                val block = LoadStringBlock(loader, null)

                state = 1
                val value = FlowOperators.execute(scope, context, block, this)

                // When execute suspends, state 1 later receives its value as result and returns it
                // after the failure check.
                if (value === fm) {
                    return fm
                }
                return value
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
