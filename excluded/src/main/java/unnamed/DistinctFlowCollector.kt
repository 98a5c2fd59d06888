/*
 * Bridges snapshot state to a flow. An apply observer queues applied change sets into a channel,
 * and the loop re-runs readValue in a forked snapshot only when a queued set shares an element
 * with accessed. The observer handle is disposed however collection ends, including cancellation.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.channels.Channel

/**
 * Emits the result of [readValue] once, then again each time an applied snapshot change
 * touches a state read by it, skipping values equal to the last emitted one.
 */
class DistinctFlowCollector(
    val readValue: () -> Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val accessed = mutableSetOf<Any?>()
        val observer = RecomposerCallback(3, accessed)
        // An unlimited buffer lets change sets pile up while the collector is suspended in emit,
        // instead of making the sender wait.
        val changes = Channel<Set<Any?>>(Channel.UNLIMITED)
        val handle = AppDatabaseSchema.registerApplyObserver(ApplyChangeSender(1, changes))
        try {
            var lastValue = readInSnapshot(observer)
            collector.emit(lastValue)
            while (true) {
                var found = false
                var changed: Set<Any?>? = changes.receive()
                // Drains every queued set before re-reading, so a burst of changes causes at most
                // one readValue call.
                while (changed != null) {
                    found = found || intersects(accessed, changed)
                    changed = changes.tryReceive().getOrNull()
                }
                if (found) {
                    // Cleared before the re-read, so entries left from earlier reads no longer
                    // trigger updates.
                    accessed.clear()
                    val value = readInSnapshot(observer)
                    // Comparison uses equals, so a new but equal value is not emitted.
                    if (value != lastValue) {
                        collector.emit(value)
                        lastValue = value
                    }
                }
            }
        } finally {
            handle.dispose()
        }
    }

    private fun readInSnapshot(
        observer: RecomposerCallback,
    ): Any? {
        val snapshot = MoveOnlyListIterator.currentSnapshot().fork(observer)
        try {
            val previous = snapshot.takeAndRecycle()
            try {
                return readValue()
            } finally {
                ReadSnapshot.release(previous)
            }
        } finally {
            snapshot.dispose()
        }
    }
}
