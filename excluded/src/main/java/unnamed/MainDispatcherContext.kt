/*
 * Acts as a frame clock stored under ContextKeys.frameClock; withFrame hands the continuation,
 * Dispatchers.Main and a MainFrameBlock wrapping the callback to CoroutineLauncher.withContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object MainDispatcherContext : FrameClock {
    override val key: CoroutineContext.Key<*> get() = ContextKeys.frameClock

    // Runs the given callback on the main dispatcher.
    override fun withFrame(function: Function1<*, *>, continuation: Cont): Any? {
        val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
        return CoroutineLauncher.withContext(continuation, Dispatchers.Main, MainFrameBlock(function, null))
    }
}
