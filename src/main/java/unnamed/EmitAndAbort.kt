@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Emits the last value a limited flow takes, then ends the upstream collection. The abort carries
 * the collector, so the operator that collects into it can tell its own abort from any other.
 */
suspend fun <T> CoroutineLauncher.emitAndAbort(collector: FlowCollector<T>, value: T) {
    collector.emit(value)
    throw AbortFlowException(collector)
}
