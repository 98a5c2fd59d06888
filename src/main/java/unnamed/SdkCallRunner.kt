/*
 * Runs account SDK calls on one dispatcher: either only when the provider holds credentials, or
 * with the outcome wrapped in a Result.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** The account SDK's call runner: its API calls run on [dispatcher]. */
class SdkCallRunner(private val dispatcher: WorkDispatcher) : AppComponents2 {
    override suspend fun runIfConnected(tokenProvider: AuthProviderHolder, block: suspend () -> Unit) {
        // The block is skipped when the credentials map has no entry under this provider's name.
        if (tokenProvider.credentials.value[tokenProvider.providerName] != null) {
            withContext(dispatcher) { block() }
        }
    }

    override suspend fun <T> runAndGetResult(block: suspend () -> T): Result<T> =
        try {
            Result.success(withContext(dispatcher) { block() })
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled caller stops instead of receiving a failure
            // Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
