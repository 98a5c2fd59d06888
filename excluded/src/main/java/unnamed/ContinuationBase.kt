package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationBase(
    mk: ResultContinuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuation(mk) {
    @Transient
    private var intercepted: ResultContinuation<Any?>? = null

    /**
     * Inherits the context of the completion; a null completion leaves it null.
     */
    constructor(mk: ResultContinuation<Any?>?) : this(mk, mk?.context)

    /**
     * Throws if no context was given and none came from the completion.
     */
    override val context: CoroutineContext
        get() = this._context!!

    /**
     * Computed once and cached; without an interceptor the continuation is its own intercepted
     * form.
     */
    fun intercepted(): ResultContinuation<Any?> {
        var intercepted: ResultContinuation<Any?>? = this.intercepted
        if (intercepted == null) {
            val interceptor: ContinuationInterceptor? =
                this.context.get(ContinuationInterceptor)
            intercepted =
                if (interceptor != null) {
                    // The interceptor must be a TaskRequest, otherwise this cast throws.
                    InterceptedContinuation(interceptor as TaskRequest, this)
                } else {
                    this
                }
            this.intercepted = intercepted
        }
        return intercepted
    }

    override fun releaseIntercepted() {
        val intercepted: ResultContinuation<Any?>? = this.intercepted
        // Nothing to release if interception never happened or returned this.
        if (intercepted != null && intercepted !== this) {
            val interceptorElement: CoroutineContext.Element =
                this.context.get(ContinuationInterceptor)!!
            intercepted as InterceptedContinuation<*>

            // Waits until the state no longer holds the marker value.
            do {
            } while (InterceptedContinuation.stateUpdater.get(intercepted) === VastParser.claimedMarker)

            // Read again after the spin so the claimed marker is never released.
            val state: Any? = InterceptedContinuation.stateUpdater.get(intercepted)
            val y: ReusableContinuation<*>? =
                if (state is ReusableContinuation<*>) state else null
            // Only a reusable continuation held in the state is released.
            y?.release()
        }
        // Marks this as finished, so a later intercepted() returns this instance instead of
        // creating a new one.
        this.intercepted = FinishedContinuation.instance
    }
}
