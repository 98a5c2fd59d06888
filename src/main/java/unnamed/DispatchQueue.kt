package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/**
 * Runs the tasks given to it on [dispatcher] with at most [parallelism] of them at once. Each
 * worker takes the next task with [nextTask] until none is left.
 */
class DispatchQueue(
    @JvmField val dispatcher: TaskRequest,
    private val parallelism: Int
) : TaskRequest() {

    private val runningWorkers = AtomicInteger(0)

    private val queue = ConcurrentLinkedQueue<Runnable>()

    private val workerAllocationLock = Any()

    override fun limitedParallelism(parallelism: Int): TaskRequest {
        checkParallelism(parallelism)
        if (parallelism >= this.parallelism) return this
        return super.limitedParallelism(parallelism)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val worker = enqueue(block) ?: return
        dispatcher.dispatch(this, worker)
    }

    override fun dispatchTask(context: CoroutineContext, block: Runnable) {
        val worker = enqueue(block) ?: return
        dispatcher.dispatchTask(this, worker)
    }

    private fun enqueue(block: Runnable): Runnable? {
        queue.add(block)
        if (runningWorkers.get() >= parallelism) return null
        if (!tryAllocateWorker()) return null
        val task = nextTask() ?: return null
        return Worker(task)
    }

    private fun tryAllocateWorker(): Boolean {
        synchronized(workerAllocationLock) {
            if (runningWorkers.get() >= parallelism) return false
            runningWorkers.incrementAndGet()
            return true
        }
    }

    /** The next queued task, or null after giving up this worker's slot when the queue is empty. */
    fun nextTask(): Runnable? {
        while (true) {
            val next = queue.poll()
            if (next != null) return next
            synchronized(workerAllocationLock) {
                runningWorkers.decrementAndGet()
                if (queue.isEmpty()) return null
                runningWorkers.incrementAndGet()
            }
        }
    }

    /**
     * Runs tasks until the queue is empty. After 16 tasks it hands the thread back by dispatching
     * itself again, when the dispatcher needs a dispatch.
     */
    @OptIn(InternalCoroutinesApi::class)
    private inner class Worker(private var currentTask: Runnable) : Runnable {
        override fun run() {
            var fairnessCounter = 0
            while (true) {
                try {
                    currentTask.run()
                } catch (e: Throwable) {
                    // A failing task goes to the global exception handling and the loop goes on.
                    handleCoroutineException(EmptyCoroutineContext, e)
                }
                currentTask = nextTask() ?: return
                if (++fairnessCounter >= 16 && dispatcher.isDispatchNeeded(this@DispatchQueue)) {
                    dispatcher.dispatch(this@DispatchQueue, this)
                    return
                }
            }
        }
    }
}
