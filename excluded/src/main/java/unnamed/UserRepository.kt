package unnamed

class UserRepository(
    val userOperations: AuthApiService,
    val tokenProvider: AuthProviderHolder,
    val networkInfo: AppComponents2
) {

    /**
     * Runs only when connected; the new jwt, refresh token and user replace the stored session.
     */
    suspend fun refreshSession() {
        networkInfo.runIfConnected(tokenProvider) {
            userOperations.mobileTokenRefreshQuery().also {
                tokenProvider.setSession(
                    token = it.jwt,
                    tokenRefresh = it.jwt_refresh,
                    account = it.user
                )
            }
        }
    }

    suspend fun clearSession() {
        networkInfo.runIfConnected(tokenProvider) { tokenProvider.clearSession() }
    }

    /**
     * Stores the followed data on the given account before returning; a failed call is rethrown by
     * getOrThrow.
     */
    suspend fun fetchUserData(authentication: AccountRef) = networkInfo.runAndGetResult<Any> {
        userOperations.mobileGetUserFollowedDataQuery().also {
            authentication.update(it)
        }
    }.getOrThrow()

    suspend fun signIn(
        email: String,
        password: String
    ) = networkInfo.runAndGetResult<Any> {
        // A successful login stores its jwt, refresh token and user as the session, and the whole
        // response is returned.
        userOperations.mobileLoginQuery(email, password).also {
            it.login.let {
                tokenProvider.setSession(
                    token = it.jwt,
                    tokenRefresh = it.jwt_refresh,
                    account = it.user
                )
            }
        }
    }

}
