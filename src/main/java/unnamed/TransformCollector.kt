package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
/**
 * Passes each value through transform into collector.
 */
class TransformCollector<T, R>(
  val transform: suspend (FlowCollector2<R>, T) -> Boolean,
  val collector: FlowCollector2<R>
): FlowCollector2<T> {
  override suspend fun emit(value: T) {
    // A false result aborts the whole flow with an exception carrying this collector.
    return if (!transform(collector, value)) {
      throw FlowAbortException(this)
    } else {
      Unit
    }
  }
}
