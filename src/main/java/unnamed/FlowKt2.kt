package unnamed

/** The account SDK's call wrapper for the calls that carry the signed-in user's token. */
object FlowKt2 {
    /** Runs [block] with the jwt of [tokenProvider]'s session; fails when that provider has none. */
    suspend fun <T> authorizedCall(
        networkInfo: AppComponents2,
        tokenProvider: AuthProviderHolder,
        block: suspend (String) -> T,
    ): Result<T> = networkInfo.runAndGetResult {
        val token = tokenProvider.credentials.value[tokenProvider.providerName]?.token
            ?: throw IllegalStateException("no session for ${tokenProvider.providerName}")
        block(token)
    }
}
