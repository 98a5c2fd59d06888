package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The account SDK as the app holds it: consent checks and stored values of a provider, and the
 * state of the sessions.
 */
interface Repository2 {
    /** Whether every key of [values] holds a valid token for the provider [key]. */
    suspend fun delegateSend(key: String, values: List<String>): Any?

    fun getSessionInfo(): Flow<*>

    /** The value stored for the provider [key], or null. */
    suspend fun delegateFetch(key: String): Any?
}
