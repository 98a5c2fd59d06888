/*
 * Defers a fetch of the request until the returned coroutine block runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun fetchTask(real: Real, request: Request): suspend CoroutineScope.() -> FetchResult = {
    real.fetch(request, 0)
}
