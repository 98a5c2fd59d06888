package unnamed

import kotlin.collections.IndexedValue

class IndexedFlowCollector(@JvmField val flow: FlowSource2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        // Every value must be an IndexedValue; anything else throws before either receiver sees
        // it.
        emitIndexed(value as IndexedValue<*>)
    }

    // hands the value to the flow's value collector first, then to its downstream
    suspend fun emitIndexed(value: IndexedValue<*>) {
        val flowValue = flow.flowValue as FlowValue
        flowValue.emit(value)
        val downStream = flow.downstream as Downstream
        downStream.accept(value)
    }
}
