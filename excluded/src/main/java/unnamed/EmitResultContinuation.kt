/*
 * Applies a sharing command to a buffered value: it emits the buffer, or clears or sets it, and
 * other commands do nothing.
 */
package unnamed
import kotlinx.coroutines.flow.SharingCommand

suspend fun emitResult(mode: SharingCommand, collector: FlowSource, buffer: FlowValue, value: Any?) {
    when (mode.ordinal) {
        0 -> collector.emit(buffer)
        2 -> {
            if (value === ContextUtils.noValue) {
                buffer.clear()
            } else {
                buffer.set(value)
            }
        }
        else -> {}
    }
}
