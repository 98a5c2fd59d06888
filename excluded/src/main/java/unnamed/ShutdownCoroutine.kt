/*
 * Suspends while a CollectorLambda bound to the connector collects the events of the host's
 * controller, and returns Unit once collection returns. When the host or its event stream is null,
 * the body returns Unit at once without suspending. label is 0 on first entry and 1 after collect
 * has started. A resumed pass only rethrows a failed result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultUtils
import unnamed.Cont as Continuation

class ShutdownCoroutine(
    @JvmField val emailAuthConnector: EmailAuthConnector,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return ShutdownCoroutine(emailAuthConnector, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation) as ShutdownCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val connector = emailAuthConnector
            val host = connector.host as ConnectorHost?
            if (host != null) {
                val events = host.controller().events
                if (events != null) {
                    val collector = CollectorLambda(6, connector)
                    // label is set before collect so that a resumption after suspension takes the
                    // label 1 branch instead of starting the collection again.
                    label = 1
                    if (events.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
            }
        }
        return Unit
    }
}
