/*
 * Base for coroutine dispatchers: it sits in a CoroutineContext as the ContinuationInterceptor and
 * wraps each continuation in DispatchedResume, so resumes are routed to this instance. Subclasses
 * provide dispatch, and dispatchTask forwards to it unless it is overridden. The polymorphic Key
 * lets a lookup by ContinuationInterceptor or by TaskRequest find the same element.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
public abstract class TaskRequest : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    public open fun dispatchTask(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Returns false only when this instance is an Unconfined; every other dispatcher asks to
     * dispatch.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is Unconfined

    /**
     * The polymorphic lookup matches both ContinuationInterceptor and TaskRequest.Key against this
     * element, and so does the removal in minusKey.
     */
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    public open fun limitedParallelism(parallelism: Int): TaskRequest {
        checkParallelism(parallelism)
        return DispatchQueue(this, parallelism)
    }

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedResume(this, continuation)

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    public override fun toString(): String {
        // Class simple name plus the identity hash in hex, for example "MyDispatcher@1b6d3586".
        return "${this::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
    }

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    // Polymorphic key: also matches lookups by ContinuationInterceptor.
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, TaskRequest>(
        ContinuationInterceptor,
        {
            // A safe cast, so a context whose interceptor is not a TaskRequest gives null for a
            // lookup by TaskRequest.Key.
            it as? TaskRequest
        }
    )
}
