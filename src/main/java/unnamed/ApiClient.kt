package unnamed

import android.content.Context

/**
 * The account SDK's API client that NetworkModule.initPmc builds: the token storage, the GraphQL
 * services over the account API (ApiServices) and the call runner its repositories hand each call
 * to (components).
 */
class ApiClient(
    val context: Context,
    val tokenStorage: TokenStorage,
    val config: ApiConfig,
) {
    val services = ApiServices(config, PlatformApiClientSetup(context, null))

    val components: AppComponents2 = object : AppComponents2 {
        override suspend fun runIfConnected(tokenProvider: AuthProviderHolder, block: suspend () -> Unit) {
            if (tokenProvider.credentials.value[tokenProvider.providerName] != null) {
                block()
            }
        }

        override suspend fun <T> runAndGetResult(block: suspend () -> T): Result<T> = runCatching { block() }
    }
}
