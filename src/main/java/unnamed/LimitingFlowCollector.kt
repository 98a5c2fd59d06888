package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LimitingFlowCollector<T>(
    val counter: Counter,
    val limit: Int,
    val downstream: FlowCollector<T>,
    val mode: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                // Skips the first [limit] values, then forwards the rest.
                val count = counter.count
                // In mode 0, the counter stops rising once it reaches limit.
                if (count >= limit) {
                    downstream.emit(value)
                } else {
                    counter.count = count + 1
                }
            }
            else -> {
                // Forwards values and aborts the flow once [limit] values were emitted.
                if (++counter.count >= limit) {
                    CoroutineLauncher.emitAndAbort(downstream, value)
                } else {
                    downstream.emit(value)
                }
            }
        }
    }
}
