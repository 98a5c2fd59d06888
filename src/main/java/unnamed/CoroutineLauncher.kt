package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine builders in the argument form the hand-written suspend blocks use: a block is any
 * object that runs as a suspend function of its scope (a class implementing Function2 over the
 * scope and a continuation, as compiled suspend lambdas do).
 */
object CoroutineLauncher {

    /** The services' one-time setup of the launcher: it holds no state, so there is nothing to prepare. */
    @JvmStatic
    fun initialize() = Unit

    /**
     * launch with defaults: bit 1 of [defaults] drops [context], bit 2 drops [start] (then DEFAULT).
     * A given [start] counts from 1 (1 DEFAULT, 2 LAZY, 3 ATOMIC, 4 UNDISPATCHED).
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, defaults: Int): Job {
        val launchContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val launchStart = if (defaults and 2 != 0) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.entries.getOrElse(start - 1) { CoroutineStart.DEFAULT }
        }
        @Suppress("UNCHECKED_CAST")
        return scope.launch(launchContext, launchStart, block as suspend CoroutineScope.() -> Unit)
    }

    suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, asBlock(block))

    /** withContext called from a compiled suspend function that hands in its own [continuation]. */
    @JvmStatic
    fun withContext(continuation: Continuation<*>, context: CoroutineContext, block: Any): Any? {
        val body: suspend () -> Any? = { kotlinx.coroutines.withContext(context, asBlock(block)) }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** runBlocking over a block in the same form. */
    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.runBlocking(context, asBlock(block))

    @Suppress("UNCHECKED_CAST")
    private fun asBlock(block: Any): suspend CoroutineScope.() -> Any? = block as suspend CoroutineScope.() -> Any?
}
