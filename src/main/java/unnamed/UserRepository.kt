package unnamed

class UserRepository(
    val userOperations: AuthApiService,
    val tokenProvider: AuthProviderHolder,
    val networkInfo: AppComponents2
) {

    suspend fun clearSession() {
        networkInfo.runIfConnected(tokenProvider) { tokenProvider.clearSession() }
    }
}
