package unnamed

/** A unit of work run once as the body of a launched coroutine. */
interface Processor {
    suspend fun process()
}
