package unnamed

import kotlin.coroutines.CoroutineContext

object MainDispatcherContext : FrameClock {
    override val key: CoroutineContext.Key<*> get() = ContextKeys.frameClock

    // Runs the given callback on the main dispatcher.
    override fun withFrame(function: Function1<*, *>, continuation: CoroutineContinuation): Any? {
        // The default dispatcher read here is never used.
        val defaultDispatcher = CoroutineDispatchers.defaultDispatcher
        return CoroutineBuilders.withContext(continuation, MainDispatcherHolder.dispatcher, MainFrameBlock(function, null))
    }
}
