/*
 * A cancellation exception with a fixed message, carrying the TransformCollector it was built
 * with.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class FlowAbortException(owner: TransformCollector<*, *>) : CancellationException("Flow was aborted, no more elements needed") {
    @JvmField
    val owner: FlowCollector<*> = owner
}
