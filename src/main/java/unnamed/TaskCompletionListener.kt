package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException

/**
 * Settles [source] with the outcome of the task it listens to (kind 1, the only kind its callers
 * pass). A cancelled task settles it with a CancellationException, as a completion source can't be
 * cancelled from outside.
 */
class TaskCompletionListener(
    private val kind: Int,
    private val source: TaskCompletionSource<Any?>
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when {
            task.isSuccessful -> source.trySetResult(task.result)
            task.isCanceled -> source.trySetException(CancellationException("Task $kind was cancelled"))
            else -> source.trySetException(task.exception ?: IllegalStateException("Task failed without an exception"))
        }
    }
}
