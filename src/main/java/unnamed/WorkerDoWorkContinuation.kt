/*
 * Runs a coroutine worker's doWork and completes its future with the outcome. An exception from
 * doWork fails the future and returns early. Otherwise the result is set, and any failure while
 * setting it is also reported as the future's exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.work.CoroutineWorker

class WorkerDoWorkContinuation(
    val worker: CoroutineWorker
) {

    suspend fun run() {
        val outputResult = try {
            worker.doWork()
        } catch (throwable: Throwable) {
            worker.future.setException(throwable)
            return
        }
        try {
            worker.future.set(outputResult)
        } catch (throwable: Throwable) {
            worker.future.setException(throwable)
        }
    }
}
