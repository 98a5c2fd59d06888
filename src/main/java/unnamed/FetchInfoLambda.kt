/*
 * Refreshes a JWT through AuthApiService using the stored key and turns the response into an
 * AuthSession, throwing IllegalStateException when the response or its jwt is missing.
 */
package unnamed

class FetchInfoLambda(@JvmField val owner: AuthApiService, @JvmField val key: String) : suspend () -> AuthSession {
  override suspend operator fun invoke(): AuthSession {
    val jwtResult = owner.refreshJwt(key)
    val response = jwtResult.response ?: throw (IllegalStateException("Invalid response"))
    val jwt = response.jwt ?: throw (IllegalStateException("Invalid response"))
    val token = AccessToken(jwt)
    // With no jwtRefresh in the response, the original key becomes the account reference.
    val accountRef = response.jwtRefresh?.let(::AccountRef) ?: AccountRef(key)
    // Rights names that match no SubscriptionFeature constant are dropped rather than failing.
    val features = response.rights?.mapNotNull { raw ->
      runCatching { SubscriptionFeature.valueOf(raw) }.getOrNull()
    } ?: emptyList()
    return AuthSession(accountRef, token, features)
  }
}
