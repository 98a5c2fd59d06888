/*
 * Emits one NewsDetailState into the stateFlow of source, as a two-argument suspend lambda. invoke
 * builds a fresh copy through create, which stores the state in value, and then runs invokeSuspend
 * on it. That call emits the state and then either finishes with Unit or returns
 * COROUTINE_SUSPENDED and finishes on a later resume.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend lambda that emits a news detail state into the state flow of [source].
 */
class FlowEmitter(
    val source: NewsDetailStore,
    completion: Cont?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    var value: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as NewsDetailState, p2 as Cont) as FlowEmitter).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Cont): Cont {
        val emitter = FlowEmitter(source, completion)
        emitter.value = value
        return emitter
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val state = value as NewsDetailState
                val flow = source.stateFlow
                // Set before emit so that a resume after suspension takes the label 1 branch,
                // which only rethrows a failed result.
                label = 1
                if (flow.emit(state, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
