package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The account SDK's token source: the signed-in session of each provider, by provider name. */
open class TokenProvider {
    private val sessions = MutableStateFlow<Map<String, SessionCredentials>>(emptyMap())

    fun credentials(): StateFlow<Map<String, SessionCredentials>> = sessions

    fun store(provider: String, session: SessionCredentials) {
        sessions.update { it + (provider to session) }
    }

    fun remove(provider: String) {
        sessions.update { it - provider }
    }
}
