package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * The account SDK's core that ServiceHolder builds over its config and API client: the token
 * source holding each provider's session (the API client's token storage), the API client its repositories call through
 * (services and call runner), and the dispatcher those calls run on.
 */
class SyncManager(
    val config: SdkConfig,
    val apiFactory: ApiClient,
    holder: ServiceHolder,
) {
    val tokenSource: TokenProvider = apiFactory.tokenStorage
    val dispatcher: WorkDispatcher = Dispatchers.IO
}
