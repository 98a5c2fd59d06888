/*
 * Lazily wraps this continuation with the context's ContinuationInterceptor and caches the
 * wrapper. releaseIntercepted hands the wrapper back and leaves a finished marker in its place.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationBase(
    mk: ResultContinuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuation(mk) {
    @Transient
    private var intercepted: Cont? = null

    constructor(mk: ResultContinuation<Any?>?) : this(mk, mk?.context)

    /**
     * Throws NullPointerException if no context was supplied, for example when the secondary
     * constructor receives a null continuation.
     */
    override val context: CoroutineContext
        get() = this._context!!

    fun intercepted(): Cont {
        var intercepted: Cont? = this.intercepted
        if (intercepted == null) {
            val interceptor: ContinuationInterceptor? =
                this.context.get(ContinuationInterceptor)
            intercepted =
                if (interceptor != null) {
                    interceptor.interceptContinuation(this)
                } else {
                    this
                }
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted: Cont? = this.intercepted
        // Only a wrapper created by an interceptor is released, because if intercepted() returned
        // this there is nothing to hand back.
        if (intercepted != null && intercepted !== this) {
            val interceptorElement: CoroutineContext.Element =
                this.context.get(ContinuationInterceptor)!!
            (interceptorElement as ContinuationInterceptor).releaseInterceptedContinuation(intercepted)
        }
        // The marker is non-null, so any later intercepted() call returns it instead of
        // intercepting again.
        this.intercepted = FinishedContinuation.instance
    }
}
