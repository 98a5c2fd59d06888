/*
 * Runs the action for each emitted value in a new coroutine of scope, first cancelling and joining
 * the one launched for the previous value, so two actions never run at the same time.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

public class CancellingFlowCollector<T>(
    val jobRef: StateCell<Job?>,
    val scope: CoroutineScope,
    val action: SuspendOwner<FlowCollector2<T>, T, Unit>,
    val downstream: FlowCollector2<T>
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        jobRef.value?.let { job ->
            job.cancel(ChildCancelledException())
            job.join()
        }
        // UNDISPATCHED starts the action at once in the caller's thread, up to its first
        // suspension.
        jobRef.value = scope.launch(start = CoroutineStart.UNDISPATCHED) { action(downstream, value) }
    }
}
