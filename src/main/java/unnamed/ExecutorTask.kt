package unnamed

import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * Wraps a task handed to a worker's executor, so it can be submitted either as a Runnable or as
 * a Callable that yields null once the task has run.
 */
class ExecutorTask(
    @JvmField val executor: Executor?,
    @JvmField val task: Runnable,
    @JvmField val kind: Int,
) : Runnable, Callable<Any?> {

    override fun run() {
        task.run()
    }

    override fun call(): Any? {
        task.run()
        return null
    }
}
