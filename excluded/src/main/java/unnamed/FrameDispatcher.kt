/*
 * Queues coroutine blocks and runs them through frameRunnable, which is posted to the Handler and
 * also registered as a Choreographer frame callback. dispatch adds a block under lock and
 * schedules a post only when no drain is pending. drainQueue runs the queued tasks and clears
 * frameScheduled once it finds the queue empty under the same lock.
 */
package unnamed

import android.os.Handler
import android.view.Choreographer
import kotlin.coroutines.CoroutineContext

class FrameDispatcher(val choreographer: Choreographer, val handler: Handler) :
    TaskRequest() {
    /**
     * Guards taskQueue, frameScheduled and frameCallbackPosted, while the tasks themselves run
     * outside it.
     */
    val lock: Any = Any()
    /**
     * Stays true from the first dispatch until drainQueue finds the queue empty, so a burst of
     * dispatches posts frameRunnable only once.
     */
    var frameScheduled: Boolean = false
    var frameCallbackPosted: Boolean = false
    val taskQueue: ArrayQueue<Runnable> = ArrayQueue<Runnable>()
    var pendingTasks: MutableList<Runnable> = mutableListOf()
    var executingTasks: MutableList<Runnable> = mutableListOf()
    val frameRunnable: DispatchCallback = DispatchCallback(this@FrameDispatcher)
    val choreographerCallback: ChoreographerClock = ChoreographerClock(choreographer, this@FrameDispatcher)

    companion object {
        val lazyMainDispatcher: Lazy<Any?> = lazy(DispatcherInitializers.DEFAULT)

        val holder: DispatcherHolder = DispatcherHolder(0)

        // Runs queued tasks until the queue is found empty under the lock.
        @JvmStatic
        fun drainQueue(dispatcher: FrameDispatcher) {
            while (true) {
                var task: Runnable? = dispatcher.pollTask()
                while (task != null) {
                    task.run()
                    task = dispatcher.pollTask()
                }
                // The empty check and the flag reset share the lock with dispatch. A block added
                // after the last poll is either seen here and drained, or it arrives after the
                // reset and schedules a new post.
                synchronized(dispatcher.lock) {
                    if (dispatcher.taskQueue.isEmpty()) {
                        dispatcher.frameScheduled = false
                        return
                    }
                }
            }
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(this.lock) {
            this.taskQueue.addLast(block)
            if (this.frameScheduled) return@synchronized

            this.frameScheduled = true
            this.handler.post(this.frameRunnable)
            if (!this.frameCallbackPosted) {
                this.frameCallbackPosted = true
                this.choreographer.postFrameCallback(this.frameRunnable)
            }
        }

    }


    fun pollTask(): Runnable? {
        return synchronized(this.lock) {
            if (this.taskQueue.isEmpty()) null else this.taskQueue.removeFirst() as Runnable?
        }

    }
}
