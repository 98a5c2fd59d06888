package unnamed

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

public class ThrottledFlowCollector(
    private val delegate: FlowCollector<Any?>,
    private val context: CoroutineContext,
    private val index: Int
) : FlowCollector<Query<*>> {
    // Runs each query on the given context and passes its result on; index other than 0 drops null results.
    override suspend fun emit(value: Query<*>) {
        when(index) {
            // Index 0 emits the whole list, even an empty one; only the query runs on context,
            // while emission stays in the caller's context.
            0 -> delegate.emit(withContext(context) { value.executeAsList() })
            else -> withContext(context) { value.executeAsOneOrNull() }?.let { delegate.emit(it) }
        }
    }
}
