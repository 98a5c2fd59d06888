/*
 * Runs a coroutine body that collects everything from a CollectableSource into an
 * ActionCollectorBlock built around the Repository handler, and returns Unit once collection ends.
 * The class acts as a two-argument suspend lambda. invoke casts its arguments to a scope and a
 * continuation, builds a fresh instance through create, and starts invokeSuspend. The label field
 * records whether the single suspension point has already been passed.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultKt
import kotlin.coroutines.Continuation

class ActionCollector(
    val source: CollectableSource,
    val handler: Repository,
    continuation: Continuation<Any>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    /**
     * Each start gets a new instance, so label always begins at 0. The scope argument is ignored.
     */
    override fun create(obj: Any?, continuation: Cont): Cont {
        return ActionCollector(source, handler, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Cont
        ) as ActionCollector).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(obj)
                val collectorBlock = ActionCollectorBlock(handler, null)
                // label is set before collect so that, if collect suspends, the resumed call
                // enters branch 1 and only checks obj instead of collecting a second time.
                label = 1
                if (BufferUtils.collect(
                        source,
                        collectorBlock,
                        this
                    ) === coroutine_suspended
                ) {
                    return coroutine_suspended
                }
            }

            1 -> {
                ResultKt.throwOnFailure(obj)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
