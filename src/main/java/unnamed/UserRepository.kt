package unnamed

class UserRepository(
    val userOperations: AuthApiService,
    val tokenProvider: AuthProviderHolder,
    val networkInfo: AppComponents2
) {

    suspend fun clearSession() {
        networkInfo.runIfConnected(tokenProvider) { tokenProvider.clearSession() }
    }

    /**
     * The email connector's calls (HomeViewModel): each gives the account API's answer, or its
     * failure. A login's and a connection's answers hold the session's jwt pair, which is stored as
     * the session.
     */
    suspend fun loginWithEmail(email: String, password: String, deviceId: String?) = networkInfo.runAndGetResult {
        userOperations.loginWithEmail(email, password, deviceId).also { it.response?.let { session -> tokenProvider.setSession(session.jwt, session.jwtRefresh, null) } }
    }

    suspend fun requestConnection(token: String, app: String?) = networkInfo.runAndGetResult {
        userOperations.requestConnection(token, app).also { it.response?.let { session -> tokenProvider.setSession(session.jwt, session.jwtRefresh, null) } }
    }

    suspend fun requestToken(token: String) = networkInfo.runAndGetResult { userOperations.requestToken(token) }

    suspend fun requestMagicLink(email: String) = networkInfo.runAndGetResult { userOperations.requestMagicLink(email) }
}
