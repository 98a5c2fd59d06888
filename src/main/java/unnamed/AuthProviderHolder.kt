/*
 * Binds a provider name to a TokenProvider, storing or removing session credentials under that
 * name; credentials are read once at construction.
 */
package unnamed

open class AuthProviderHolder(
    open val providerName: String,
    val tokenProvider: TokenProvider,
) {
    val credentials = tokenProvider.credentials()

    fun setSession(token: String?, tokenRefresh: String?, account: Any?) {
        tokenProvider.store(providerName, SessionCredentials(token, tokenRefresh, account))
    }

    fun clearSession() {
        tokenProvider.remove(providerName)
    }
}
