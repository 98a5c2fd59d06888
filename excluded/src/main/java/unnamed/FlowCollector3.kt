/*
 * Suspend lambda that collects a shared source into a downstream collector, wrapping that
 * collector in an IndexedFlowCollector with a fresh ValueHolder. create makes a copy for each
 * downstream collector, and invokeSuspend runs a two-step state machine in which label 1 means
 * collection has started.
 */
package unnamed

import kotlin.KotlinNothingValueException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FlowCollector3(
    @JvmField val source: SharedFlowSource,
    completion: Cont?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var collector: Any? = null

    /**
     * Starts the new copy immediately and returns COROUTINE_SUSPENDED whatever invokeSuspend
     * returned.
     */
    override fun invoke(collector: Any?, completion: Any?): Any? {
        (create(collector as DownstreamCollector, completion as Cont) as FlowCollector3).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun create(
        collector: Any?,
        completion: Cont,
    ): Cont {
        val flowCollector = FlowCollector3(source, completion)
        flowCollector.collector = collector
        return flowCollector
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(o)
        } else {
            ResultChecks.throwOnFailure(o)
            val downstream = this.collector as DownstreamCollector
            val holder = ValueHolder()
            val wrapped = IndexedFlowCollector(holder, downstream, 1)
            // Label is set before collect so that a later resume enters the label 1 branch, which
            // only rethrows a failure.
            this.label = 1
            if (source.collect(wrapped, this) === suspended) {
                return suspended
            }
        }
        // Collecting a shared flow never completes normally
        throw KotlinNothingValueException()
    }
}
