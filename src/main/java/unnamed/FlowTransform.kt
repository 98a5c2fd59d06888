/*
 * Forwards to a downstream collector in one of two modes chosen by mode, both using the shared
 * BooleanHolder flag. Mode 0 clears the flag and passes each value through unchanged. Any other
 * mode reads each value as a count and hands it to emitLimited.
 */
package unnamed
import kotlinx.coroutines.flow.SharingCommand

import kotlinx.coroutines.flow.FlowCollector

class FlowTransform<T> (
    @JvmField val state: BooleanHolder,
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<T> {
    // Sends START downstream once, on the first positive count, until the flag is cleared again.
    suspend fun emitLimited(value: Int) {
        when {
            value <= 0 -> return
            state.value -> return
            else -> {
                state.value = true
                downstream.emit(SharingCommand.START)
            }
        }
    }
    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                // Clearing the flag here means a later positive count, arriving through a
                // collector that holds the same state instance, emits START again.
                state.value = false
                downstream.emit(value)
            }
            else -> emitLimited((value as Number).toInt())
        }
    }
}
