package unnamed
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class ExceptionTransparentCollector<T>(
    val downstream: FlowCollector2<T>,
    val exceptionHolder: StateCell,
) : FlowCollector2<T> {

    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (th: Throwable) {
            // The failure is recorded before it is rethrown, so upstream can tell downstream
            // errors apart from its own.
            exceptionHolder.value = th
            throw th
        }
    }
}
