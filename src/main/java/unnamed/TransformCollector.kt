/*
 * Passes each value to transform with the downstream collector; a false result ends the flow by
 * throwing FlowAbortException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
class TransformCollector<T, R>(
  val transform: suspend (FlowCollector<R>, T) -> Boolean,
  val collector: FlowCollector<R>
): FlowCollector<T> {
  override suspend fun emit(value: T) {
    return if (!transform(collector, value)) {
      throw FlowAbortException(this)
    } else {
      Unit
    }
  }
}
