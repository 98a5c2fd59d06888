package unnamed

import kotlinx.coroutines.CoroutineScope

import java.time.Instant
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * The Connector Registry manages the list of connectors.
 *
 */
internal class ConnectorRegistry(
    /**
     *  Return list of all the [AuthSession] instances registered with the registry
     */
    override val connectors: List<AuthSession2>
) : ConnectorSource {

    // Combines the expiry flows of all connectors
    val stateFlow: Flow<List<SessionState>> = combine(
        connectors.map {
            (it as AuthSessionImpl).connectorStorage.expiryFlow
        }
    ) { it.toList() }

    // Combines the active state flows of all connectors into a shared state
    val eventFlow: StateFlow<List<SessionState>> = combine(
        connectors.map {
            (it as AuthSessionImpl).activeState
        }
    ) { it.toList() }.stateIn(
        CoroutineScope(AppDispatchers.background),
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * return consent validity of all keys for one provider
     *
     * @param providerKey name of the connector
     * @param keyList  List of key
     *
     * @return true if all tokens are valid or no active connector storage is available
     */
    suspend fun checkConsent(providerKey: String, keyList: List<String>): Boolean {
        // With no active session or storage the result is true, so a missing session never blocks
        // consent.
        return (ConnectClient.activeSession(this) as AuthSessionImpl?)
            ?.connectorStorage
            ?.areTokensValid(providerKey, keyList)
            ?: true
    }

    /**
     * for provided key, return token value stored.
     *
     * @param providerKey name of the connector
     *
     * @return stored value
     */
    suspend fun readValue(providerKey: String): Any? {
        // Gives null when there is no active session or storage.
        return (ConnectClient.activeSession(this) as AuthSessionImpl?)
            ?.connectorStorage
            ?.getToken(providerKey)
    }

    /**
     * return if the stored account of the provider has an expiry in the future
     *
     * @param provider name of the provider
     *
     * @return true if the expiry lies in the future, false otherwise.
     */
    fun isProviderExpired(provider: String): Boolean {
        // The result is true only while the expiry is still after the current instant, so despite
        // the name a true result means not yet expired.
        return ((ConnectClient.activeSession(this) as AuthSessionImpl?)
            ?.connectorStorage
            ?.accountInfoStorage
            ?.getAccessToken(provider))
            ?.expiresAt
            ?.isAfter(Instant.now())
        // Returns false if the account or its expiry cannot be read
            ?: false
    }

    /**
     * return the retrieved token value
     *
     * @param provider name of the provider to get token
     *
     * @return returns the token
     */
    fun getProviderValue(provider: String): String? {
        // Gives null when there is no active session, no storage or no stored token.
        return (ConnectClient.activeSession(this) as AuthSessionImpl?)
            ?.connectorStorage
            ?.getStoredToken(provider)
    }
}
