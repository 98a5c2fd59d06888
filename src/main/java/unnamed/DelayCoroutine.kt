/*
 * Suspends for `$ms` milliseconds through DelayKt.delay, then finishes with Unit. It acts as a
 * two-argument suspend lambda: invoke makes a fresh copy via create, and invokeSuspend uses label
 * to tell a first start (0) from a resume after the delay (1).
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayCoroutine(val `$ms`: Long, continuation: Continuation<Any>?) : SuspendLambda(2, continuation),
    Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(obj: Any?, continuation: Cont): Cont {
        return DelayCoroutine(`$ms`, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Cont) as DelayCoroutine).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(obj)
                // label must change before delay is called. Otherwise a resume would re-enter
                // branch 0 and wait again.
                label = 1
                if (DelayKt.delay(`$ms`, this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }

            // On resume after the delay, obj is checked with throwOnFailure before Unit is
            // returned.
            1 -> {
                ResultChecks.throwOnFailure(obj)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
