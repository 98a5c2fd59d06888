/*
 * Token repository for the "pmc" provider that caches the account's access rights in a state flow.
 * Construction launches syncAccountInfo on the IO dispatcher. A stored full-access token fills the
 * cache with every AccessRight, while a token with no rights is removed. hasAllRights answers from
 * the cache when the cache covers the request, and otherwise fetches a token and reads its
 * fullAccess flag. requestToken exchanges a non-expired account token through tokenApi and stores
 * the returned features as the cached rights.
 */
package unnamed

import kotlinx.coroutines.flow.asStateFlow

import java.time.Instant
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

private const val PMC_PROVIDER = "pmc"

class TokenSource(
    val manifestConfig: ManifestConfig,
    accountInfoStorage: AccountSessionStore,
    val tokenApi: TokenApi,
) : TokenRepository(accountInfoStorage) {

    val providerName = PMC_PROVIDER

    /**
     * Starts empty. It is written by syncAccountInfo and requestToken, and read through the
     * read-only accountInfoHolder.
     */
    val accountInfoState = MutableStateFlow<List<AccessRight>>(emptyList())
    val accountInfoHolder = accountInfoState.asStateFlow()

    init {
        ViewCompat1.scope(AppDispatchers.io).launch { syncAccountInfo() }
    }

    private suspend fun syncAccountInfo() {
        val jwt = getAccessToken(PMC_PROVIDER)
        if (jwt != null) {
            // A token with some rights but not full access leaves the cache unchanged.
            if (jwt.fullAccess) {
                accountInfoState.set(AccessRight.values().toList())
            } else if (jwt.rights.isEmpty()) {
                removeToken(PMC_PROVIDER)
            }
        }
    }

    override suspend fun hasAllRights(providerId: String, rights: List<AccessRight>): Boolean {
        return when (providerId) {
            PMC_PROVIDER -> {
                // An empty cache always falls through to a fetch, even when rights is empty.
                if ((accountInfoHolder.value as Collection<*>).isNotEmpty() &&
                    (accountInfoHolder.value as List<*>).containsAll(rights)
                ) {
                    true
                } else {
                    // A null fetched token counts as false.
                    fetchAccessToken(PMC_PROVIDER)?.let { JwtDecoder.decode(it).fullAccess } ?: false
                }
            }
            else -> false
        }
    }

    override fun getAccountInfoHolder(): Flow2<List<AccessRight>> = accountInfoHolder

    override suspend fun requestToken(providerId: String, accountInfo: AccountHolder?): UserToken {
        when (providerId) {
            PMC_PROVIDER -> {
                if (accountInfo == null) {
                    return UserToken(providerId, null, null)
                }
                // The cast throws ClassCastException for any AccountHolder that is not an
                // AccountRef.
                val expiryDate = (accountInfo as AccountRef).expiresAt
                // An expiry equal to now counts as expired. Missing or past expiry returns a token
                // with null values, without any network call.
                if (expiryDate == null || !expiryDate.isAfter(Instant.now())) {
                    return UserToken(providerId, null, null)
                }
                // Any exception from obtainToken is logged and turned into a UserToken with null
                // values.
                return runCatching {
                    tokenApi.obtainToken(accountInfo.token)
                }.fold(
                    onSuccess = { authSession ->
                        accountInfoState.set(authSession.features)
                        UserToken(providerId, authSession.token, authSession.refreshToken)
                    },
                    onFailure = {
                        Logger.error("obtain new access token error")
                        UserToken(providerId, null, null)
                    }
                )
            }
            else -> return UserToken(providerId, null, null)
        }
    }

}
