/*
 * Suspending callable that passes its stored connector and key to
 * GoogleLoginConnector.handleGoogleToken.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoadKeyLambda(
    val repository: GoogleLoginConnector,
    val key: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        GoogleLoginConnector.handleGoogleToken(repository, key)
    }
}
