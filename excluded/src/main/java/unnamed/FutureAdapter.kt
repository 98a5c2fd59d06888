/*
 * Exposes a JobHandle as a ListenableResult. Every future call is delegated to one ResultFuture. A
 * completion handler is attached to the job at construction, so the result is available as soon as
 * the job finishes.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FutureAdapter(job: JobHandle) : ListenableResult<Any?> {
    @JvmField
    val underlying = ResultFuture<Any?>()

    init {
        job.invokeOnCompletion(DispatchingLambda(7, this))
    }

    override fun addListener(listener: Runnable, executor: Executor) =
        underlying.addListener(listener, executor)

    override fun cancel(mayInterruptIfRunning: Boolean) = underlying.cancel(mayInterruptIfRunning)

    override fun get(): Any? = underlying.get()

    /**
     * Cancellation is read from whether the underlying state is a CancelledState, not from a
     * delegated call.
     */
    override fun isCancelled(): Boolean {
        return underlying.state is CancelledState
    }

    override fun isDone(): Boolean = underlying.isDone()

    @Throws(InterruptedException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit?) = underlying.get(timeout, unit)
}
