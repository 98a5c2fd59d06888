/*
 * Base for flow operators whose collect first settles on a context. It either runs flowCollect
 * inline, runs it in a merged context without redispatching, or falls back to ChannelFlow's
 * buffered path. On that path, collectTo feeds flowCollect through a SendingCollector into the
 * producer scope. Subclasses supply only flowCollect.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ContextualFlowTransform<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    val upstream: Flow<S>,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel of its own, so the upstream may run in the collector's coroutine
        if (capacity == -3) {
            val collectContext = coroutineContext
            // Plain plus merges the contexts unless folding the operator context with
            // HasCopyableElements yields true, in which case foldCopies merges them.
            val newContext = if (!context.fold(false, HasCopyableElements)) {
                collectContext.plus(context)
            } else {
                foldCopies(collectContext, context, false)
            }
            // Equal contexts mean the operator changes nothing, so the upstream is collected
            // inline.
            if (newContext == collectContext) {
                flowCollect(collector)
                return
            }
            // same dispatcher: switch context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val emitContext = coroutineContext
                val contextCollector =
                    if (collector !is SendingCollector<*> && collector !is NopCollector) {
                        UndispatchedContextCollector(collector, emitContext)
                    } else {
                        collector
                    }
                withContextUndispatched(
                    newContext,
                    contextCollector,
                    threadContextElements(newContext),
                ) { flowCollect(it) }
                return
            }
        }
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    override fun toString(): String {
        return upstream.toString() + " -> " + super.toString()
    }

    abstract suspend fun flowCollect(collector: FlowCollector<T>)
}
