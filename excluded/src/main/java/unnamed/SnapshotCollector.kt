/*
 * Runs a coroutine body that collects the snapshot's d_3 into a ForwardingCollector wrapping the
 * ReportHandler, and returns Unit when collection completes. The class acts as a two-argument
 * suspend lambda. invoke casts its arguments, makes a fresh instance through create and starts
 * invokeSuspend. label marks whether the body is starting (0) or resuming after collect suspended
 * (1).
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultKt
import kotlin.coroutines.Continuation

class SnapshotCollector(
    val pageFetcherSnapshot: PageFetcherSnapshot,
    continuation: Continuation<Any>?,
    val handler: ReportHandler
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    /**
     * A new instance per start keeps label at 0 and shares only the snapshot and handler.
     */
    override fun create(obj: Any?, continuation: Cont): Cont {
        return SnapshotCollector(pageFetcherSnapshot, continuation, handler)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as CoroutineScope,
            p2 as Cont
        ) as SnapshotCollector).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutine_suspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(obj)
                val collector = pageFetcherSnapshot.d_3
                val collector2 = ForwardingCollector(2, handler)
                // Set before collect, so a suspended collect resumes into branch 1 rather than
                // collecting again.
                label = 1
                if (collector.collect(
                        collector2,
                        this
                    ) === coroutine_suspended
                ) {
                    return coroutine_suspended
                }
            }

            // On resume, obj is passed to throwOnFailure before the body finishes with Unit.
            1 -> {
                ResultKt.throwOnFailure(obj)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
