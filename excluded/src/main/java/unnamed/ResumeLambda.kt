/*
 * Runs a hand-written coroutine body that emits a single null into source.flow and then finishes
 * with Unit. invoke builds a fresh instance through create and runs its first step directly. If
 * emit suspends, invokeSuspend is later entered again with label 1, which only checks the resumed
 * result for failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED


internal class ResumeLambda(
    private val source: FlowSource,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // 0 before the first run, 1 once the emit call has been started
    private var label = 0

    override fun create(value: Any?, completion: Cont): Cont {
        @Suppress("UNCHECKED_CAST")
        return ResumeLambda(source, completion)
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Cont
        return (create(p1, continuation) as ResumeLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val flow = source.flow
                // label is set before emit, so a resumption after suspension takes the second
                // branch instead of emitting again.
                label = 1
                if (flow.emit(null, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
