/*
 * Suspending callable that forwards each value it receives to the stored flow collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class EmitSuspendLambda(val collector: FlowCollector<Any?>) {
    suspend operator fun invoke(value: Any?) {
        collector.emit(value)
    }
}
