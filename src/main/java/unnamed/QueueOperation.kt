package unnamed

/** One tracking call waiting in a [RequestQueue]. */
class QueueOperation(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
