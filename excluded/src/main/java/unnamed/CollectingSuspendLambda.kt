/*
 * A two-argument suspend lambda that, when invoked with a TaskScope, collects the events of a
 * FlowSourceImpl into a ForwardingCollector bound to the target and that scope. invoke builds a
 * fresh copy through create, so each call gets its own label and captured scope. invokeSuspend
 * then runs a two-state machine: label 0 starts collection, and label 1 resumes after a suspension
 * and finishes with Unit.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectingSuspendLambda(
    @JvmField val source: FlowSource,
    @JvmField val target: EventTarget,
    completion: Cont
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var capturedScope: Any? = null

    override fun create(value: Any?, completion: Cont): Cont {
        val collectingSuspendLambda = CollectingSuspendLambda(source, target, completion)
        collectingSuspendLambda.capturedScope = value
        return collectingSuspendLambda
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Cont) as CollectingSuspendLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure delivered on resume is rethrown here; otherwise collection has finished
            // and Unit is returned.
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val scope = capturedScope as TaskScope
            val events = (source as FlowSourceImpl).events
            val collector = ForwardingCollector(0, target, scope)
            // The label is set before collecting, so a resume after suspension takes the label 1
            // branch instead of starting collection again.
            this.label = 1
            if (EventFlow.collectWith(events, collector, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
