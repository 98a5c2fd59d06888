/*
 * Sits between a flow and downstream. With variant 0 it emits what the value, as a FlowProducer,
 * produces from transform; otherwise it awaits transform on the value and forwards the value
 * unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

import kotlin.Unit

internal class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Any?,
    val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?): Unit =
        when (variant) {
            0 -> {
                downstream.emit(
                    value = (value as FlowProducer).produce(
                        transform
                    )
                )
            }

            else -> {
                transform.invoke(value)
                downstream.emit(value = value)
            }
        }
}
