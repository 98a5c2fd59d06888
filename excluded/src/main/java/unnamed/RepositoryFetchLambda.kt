/*
 * Runs FetchSuspendLambda2 for the pending request on CoroutineDispatchers.background, casts its
 * result to String, then passes that token to handleGoogleToken.
 */
package unnamed

import kotlinx.coroutines.withContext

class RepositoryFetchLambda(val repository: GoogleLoginConnector, val request: PendingSignIn?) {
    public suspend operator fun invoke() {
        val token: String = withContext(CoroutineDispatchers.background) { FetchSuspendLambda2(request)() } as String
        repository.handleGoogleToken(token)
    }
}
