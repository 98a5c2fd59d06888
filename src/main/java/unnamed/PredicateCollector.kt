/*
 * Stores the first flow value that satisfies predicate into holder, then throws AbortFlowException
 * to stop collection early. The suppression allows use of that internal coroutines class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class PredicateCollector<T>(
    @JvmField val predicate: suspend (T) -> Boolean,
    @JvmField val holder: StateCell,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            holder.value = value
            throw AbortFlowException(this)
        }
    }
}
