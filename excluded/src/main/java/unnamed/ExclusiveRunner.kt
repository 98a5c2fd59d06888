/*
 * Lets only one Job hold the runner at a time. tryAcquire admits a job tagged with a generation
 * after cancelling and awaiting the current one, and release clears the slot only if the given job
 * still holds it. The mutex serializes both calls.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExclusiveRunner(private val singleRunner: SuspendRunner, private val interruptible: Boolean) {
    private var activeJob: Job? = null
    private var generation = 0
    private val mutex = Mutex()

    suspend fun release(job: Job) = mutex.withLock {
        if (job === activeJob) activeJob = null
    }

    /**
     * Refuses when the active job is still running and either has a newer generation, or has the
     * same generation while not interruptible. For example, with active generation 3, a request
     * for 2 returns false, and a request for 3 preempts only when interruptible.
     */
    suspend fun tryAcquire(generation: Int, job: Job): Boolean {
        mutex.withLock {
            activeJob?.let { running ->
                if (running.isActive &&
                    (this.generation > generation || !interruptible && this.generation == generation)
                ) { return false }
            }
            activeJob?.cancel(RunnerPreemptedException(singleRunner))
            // Joining inside the lock means the new job is recorded only after the old one has
            // finished cancelling.
            activeJob?.join()
            activeJob = job
            this.generation = generation
            return true
        }
    }
}
