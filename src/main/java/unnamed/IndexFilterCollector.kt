/*
 * Forwards a value downstream only when its index exceeds the shared counter, then advances the
 * counter, so repeated or out-of-order indices are dropped.
 */
package unnamed
import kotlinx.coroutines.flow.FlowCollector

import kotlin.collections.IndexedValue

class IndexFilterCollector(
    private val indexRef: Counter,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<IndexedValue<Any?>> {
    override suspend fun emit(value: IndexedValue<Any?>) {
        if (value.index > this.indexRef.count) {
            this.downstream.emit(value.value)
            this.indexRef.count = value.index
        }
    }
}
