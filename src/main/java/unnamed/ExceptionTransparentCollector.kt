/*
 * Forwards each value downstream, storing any throwable the downstream throws in exceptionHolder
 * before rethrowing it unchanged.
 */
package unnamed
import kotlinx.coroutines.flow.FlowCollector

class ExceptionTransparentCollector<T>(
    val downstream: FlowCollector<T>,
    val exceptionHolder: StateCell,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (th: Throwable) {
            exceptionHolder.value = th
            throw th
        }
    }
}
