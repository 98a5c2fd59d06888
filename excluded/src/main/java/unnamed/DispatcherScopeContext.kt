/*
 * Coroutine context element that carries a task request and a coroutine scope, looked up in a
 * context under the shared KEY.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class DispatcherScopeContext(
    private val dispatcher: TaskRequest,
    private val coroutineScope: CoroutineScope,
) : CoroutineContext.Element {

    companion object {
        val KEY = ContextKey()
    }

    override val key: ContextKey
        get() = KEY

}
