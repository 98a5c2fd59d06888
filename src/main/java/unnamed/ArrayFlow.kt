package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * An internal implementation of a [Flow] created from a [Array].
 */
@Suppress("PublicApiImplicitType")
internal class ArrayFlow<T>(
    private val array: Array<T>,
) : Flow<T> {

    /**
     * Cold: every collect emits the whole array again, in index order.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        array.forEachIndexed { _, element ->
            collector.emit(element)
        }
    }
}
