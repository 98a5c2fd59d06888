package unnamed

/**
 * UserRepository's calls that no file of the program reaches (LoginWithTokenAction and
 * SessionRestorer, which call fetchUserData, stay out; nothing calls refreshSession or signIn),
 * moved out of it line for line: they are another version's calls, over mobileTokenRefreshQuery,
 * mobileGetUserFollowedDataQuery and mobileLoginQuery, which the program's AuthApiService does not
 * run (it runs MobileRefreshTokenQuery, SessionQuery, PasswordLoginMutation, ...). Out of the build.
 */
object UserRepositoryOtherVersionCalls {
    /**
     * Runs only when connected; the new jwt, refresh token and user replace the stored session.
     */
    suspend fun UserRepository.refreshSession() {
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

    /**
     * Stores the followed data on the given account before returning; a failed call is rethrown by
     * getOrThrow.
     */
    suspend fun UserRepository.fetchUserData(authentication: AccountRef) = networkInfo.runAndGetResult<Any> {
        userOperations.mobileGetUserFollowedDataQuery().also {
            authentication.update(it)
        }
    }.getOrThrow()

    suspend fun UserRepository.signIn(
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
