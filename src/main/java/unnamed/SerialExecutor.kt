/*
 * Queues submitted tasks and hands them to a backing executor in submission order, dispatching one
 * only when no task is marked active. A single lock guards the deque and activeRunnableTask, and
 * the queue advances each time scheduleNext runs.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Executor as BackgroundExecutor

class SerialExecutor(backgroundExecutor: BackgroundExecutor) : Executor {
    val executor: Executor = backgroundExecutor
    val lock = Any()
    val activeTask: ArrayDeque<Runnable?> = ArrayDeque<Runnable?>()
    var activeRunnableTask: Runnable? = null
    val mode = 0

    /**
     * Enqueueing and the idle check share one lock, so two concurrent calls on an idle executor
     * cannot both dispatch. A call made while a task is active only queues its task.
     */
    override fun execute(runnable: Runnable) {
        val currentMode = this.mode

        if (currentMode == 0) {
            synchronized(this.lock) {
                this.activeTask.add(QueuedRunnable(0, this, runnable))
                if (this.activeRunnableTask == null) {
                    scheduleNext()
                }
            }
        } else {
            synchronized(this.lock) {
                this.activeTask.offer(QueuedRunnable(this, runnable))
                if (this.activeRunnableTask == null) {
                    scheduleNext()
                }
            }
        }
    }

    /**
     * Polling an empty deque sets activeRunnableTask to null, which lets the next execute dispatch
     * at once. Reentrant locking allows this call from execute while the lock is held.
     */
    fun scheduleNext() {
        if (mode == 0) {
            synchronized(this.lock) {
                this.activeRunnableTask = this.activeTask.poll() as Runnable?
                val runnable: Runnable? = this.activeRunnableTask

                if (runnable != null) {
                    this.executor.execute(runnable)
                }
            }
        } else {
            synchronized(this.lock) {
                this.activeRunnableTask = this.activeTask.poll() as Runnable?
                val runnable: Runnable? = this.activeRunnableTask

                if (runnable != null) {
                    this.executor.execute(runnable)
                }
            }
        }
    }
}
