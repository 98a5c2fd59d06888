package unnamed

/**
 * A task queued on a [SerialExecutor]: runs it, then lets the executor start the next one, even
 * when the task throws.
 */
class QueuedRunnable(
    private val serialExecutor: SerialExecutor,
    private val runnable: Runnable,
) : Runnable {

    // kind is the queue mode of the caller; both modes run the task the same way.
    constructor(kind: Int, serialExecutor: SerialExecutor, runnable: Runnable) : this(serialExecutor, runnable)

    override fun run() {
        try {
            runnable.run()
        } finally {
            serialExecutor.scheduleNext()
        }
    }
}
