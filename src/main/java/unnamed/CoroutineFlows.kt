package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Flow operators in the argument form the hand-written suspend blocks use: a transform is an
 * object that runs as a suspend function of the values (a class implementing FunctionN over the
 * values and a continuation, as compiled suspend lambdas do).
 */
object CoroutineFlows {

    @JvmStatic
    fun combine(first: Flow<*>, second: Flow<*>, transform: Any): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        return kotlinx.coroutines.flow.combine(first, second, transform as suspend (Any?, Any?) -> Any?)
    }

    @JvmStatic
    fun transformWith(transform: Any, flow: Flow<*>): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        return flow.map(transform as suspend (Any?) -> Any?)
    }
}
