package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine block that moves [node] to the index [request].
 */
fun indexedCoroutine(
    node: IndexedSource,
    request: Int,
): suspend CoroutineScope.() -> Unit = {
    node.moveToIndex(request)
}
