/*
 * Collects the source flow through a TransformCollector that runs block for each value and emits
 * to the downstream collector. Collection can end early through a FlowAbortException tagged with
 * that collector, which ends the flow quietly.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import unnamed.FlowAbortException as OwnerException
import kotlinx.coroutines.flow.FlowCollector

internal class ScopedOwnerCoroutine<T, R>(
    private val channel: Flow<T>,
    private val block: suspend FlowCollector<R>.(T) -> Boolean
) : suspend (FlowCollector<R>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<R>) {
        val owner = TransformCollector(block, collector)
        try {
            channel.collect(owner)
        } catch (e: OwnerException) {
            // Only the abort raised by this TransformCollector instance is consumed.
            // Otherwise, rethrow.
            if (e.owner !== owner) {
                throw e
            }
        }
    }
}
