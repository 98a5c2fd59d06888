package unnamed

/**
 * The account SDK's call runner that its repositories hand every API call to (the components of
 * its API client).
 */
interface AppComponents2 {
    /** Runs [block] only while [tokenProvider] holds a signed-in session. */
    suspend fun runIfConnected(tokenProvider: AuthProviderHolder, block: suspend () -> Unit)

    /** Runs [block] and gives its outcome, a thrown failure included, as a Result. */
    suspend fun <T> runAndGetResult(block: suspend () -> T): Result<T>
}
