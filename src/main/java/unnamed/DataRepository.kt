package unnamed

import kotlinx.coroutines.flow.Flow

/** A repository whose request is a cold flow: nothing is sent until the flow is collected. */
interface DataRepository {
    fun request(first: String, second: String): Flow<*>
}
