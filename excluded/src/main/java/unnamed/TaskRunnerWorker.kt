/*
 * Each worker repeatedly takes a task from the runner under the runner's lock and stops when none
 * is returned. If a task throws, the worker first resubmits itself to the executor so the queue
 * keeps draining, then rethrows the task's error, or the error from resubmitting if that also
 * fails. Start and end times are logged only when FINE logging is enabled.
 */
package unnamed

import java.util.logging.Level

class TaskRunnerWorker(
  val runner: QueueRunner,
) : Runnable {

  override fun run() {
    while (true) {
      val task = synchronized(runner) {
        runner.awaitTaskToRun()
      } ?: return

      val queue = task.queue!!
      val loggable = QueueRunner.LOGGER.isLoggable(Level.FINE)
      val startNs: Long
      if (loggable) {
        startNs = System.nanoTime()
        TaskLogging.log(task, queue, "starting")
      } else {
        startNs = -1L
      }

      try {
        QueueRunner.runTask(runner, task)
      } catch (e: Throwable) {
        // re-submit this worker, then rethrow
        val failure = try {
          runner.backend.executor.execute(this)
          e
        } catch (executeFailure: Throwable) {
          executeFailure
        }
        if (loggable) {
          TaskLogging.log(task, queue, "failed a run in " + TaskLogging.formatDuration(System.nanoTime() - startNs))
        }
        throw failure
      }

      if (loggable) {
        TaskLogging.log(task, queue, "finished run in " + TaskLogging.formatDuration(System.nanoTime() - startNs))
      }
    }
  }
}
