/*
 * Wraps a suspending CoroutineScope block in a new lambda that just runs it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun invokeBlock(
    block: suspend CoroutineScope.() -> Unit
): suspend CoroutineScope.() -> Unit = {
    block()
}
