/*
 * Wraps a RequestInterceptor as a coroutine context element. interceptContinuation hands itself
 * and the requested key to ViewModelScopes.contextFor, fold passes initial and itself to
 * FoldOperation, and plus and minusKey use the interface defaults.
 */
package unnamed

class InterceptorElement(
    interceptor: RequestInterceptor
) : CoroutineContextElement {

    @JvmField
    val interceptor: BaseInterceptor = interceptor

    /**
     * Every instance returns the one shared companion KEY.
     */
    override val key: ContextKey
        get() = KEY

    override fun interceptContinuation(
        continuation: CoroutineContextKey
    ): CoroutineContextValue {
        val requestedKey = continuation
        return ViewModelScopes.contextFor(this, requestedKey)
    }

    override fun fold(
        initial: Any?
    ): Any? {
        return FoldOperation.invoke(initial, this)
    }

    override fun plus(context: CoroutineContextValue): CoroutineContextValue {
        val other = context
        return super.plus(other)
    }

    override fun minusKey(key: CoroutineContextKey): CoroutineContextElement {
        val requestedKey = key
        return super.minusKey(requestedKey)
    }

    companion object {
        @JvmField
        val KEY: ContextKey = ContextKey()

    }
}
