package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** What [loadResource] gives: the stored value, after the fetch has refreshed the store. */
class Resource<T>(val data: MutableStateFlow<T?>)

/**
 * Reads the stored value through [query], runs [fetch] on [dispatcher] to refresh the store, and
 * reads it again; a fetch that stores nothing leaves the first value.
 */
suspend fun <T> loadResource(dispatcher: CoroutineDispatcher, query: () -> Flow<T?>, fetch: suspend () -> Unit): Resource<T> {
    val data = MutableStateFlow(withContext(dispatcher) { query().first() })
    withContext(dispatcher) { fetch() }
    data.value = withContext(dispatcher) { query().first() }
    return Resource(data)
}
