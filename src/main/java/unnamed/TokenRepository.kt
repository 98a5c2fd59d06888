/*
 * Hands out access tokens per account key: a stored token is reused while its expiry lies in the
 * future, and otherwise requestToken, left to subclasses, fetches a new one that is then stored. A
 * mutex serializes lookups and refreshes, so concurrent callers for an expired token refresh one
 * at a time and the later ones see the stored result.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

abstract class TokenRepository : AccessTokenProvider {

    @JvmField
    val accountInfoStorage: AccountSessionStore

    @JvmField
    val mutex: Mutex

    constructor(accountInfoStorage: AccountSessionStore) {
        this.accountInfoStorage = accountInfoStorage
        this.mutex = Mutex()
    }

    /**
     * A null key throws before the lock is taken. A token with no expiry is refreshed. If the
     * refresh fails, the stale token, or null if there was none, is returned and the storage is
     * left unchanged.
     */
    public final suspend fun getAccessToken(s: String?): AccessToken? {
        s!!
        this.mutex.lock()
        var accessToken: AccessToken? = this.accountInfoStorage.getAccessToken(s!!)
        if (accessToken != null) {
            val expiry: Instant? = accessToken.expiresAt
            if (expiry != null && expiry.isAfter(Instant.now())) {
                Logger.debug("accessToken is still valid")
                this.mutex.unlock()
                return accessToken
            }
        }
        // runCatching catches every failure of requestToken, so the mutex is still unlocked
        // afterwards.
        val result = runCatching {
            requestToken(s, this.accountInfoStorage.getAccountHolder(s!!))
        }
        if (result.exceptionOrNull() != null) {
            Logger.warn("failed to obtain new access token")
        } else {
            val response: UserToken = result.getOrThrow()
            this.accountInfoStorage.setAuthToken(response)
            accessToken = response.accessToken
        }
        this.mutex.unlock()
        return accessToken
    }

    public override suspend fun getToken(s: String?): String? {
        return getAccessToken(s)?.token
    }

    public final fun getStoredToken(provider: String): String? {
        val accessToken: AccountHolder? = this.accountInfoStorage.getAccountHolder(provider)
        return if (accessToken != null) (accessToken as AccessToken).token else null
    }

    /** The session that the stored tokens make, which changes as tokens are stored or cleared. */
    val expiryFlow: StateFlow<SessionState>
        get() = accountInfoStorage.sessionStore

    /** Whether every token named in [keys] is stored here and not expired ([provider] owns this storage). */
    fun areTokensValid(provider: String, keys: List<String>): Boolean = keys.all { key ->
        val token = accountInfoStorage.getAccessToken(key)
        // Unlike getAccessToken, a token without an expiry counts as valid here. An empty keys
        // list returns true.
        token != null && (token.expiresAt?.isAfter(Instant.now()) ?: true)
    }

    abstract suspend fun requestToken(s: String?, accessToken: AccountHolder?): UserToken
}
