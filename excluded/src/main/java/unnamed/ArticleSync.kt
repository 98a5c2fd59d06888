/*
 * Builds an ApiClient2 at construction from the account helper's provider chain, then offers three
 * suspend calls that each pass the same two fixed leading arguments plus the caller's authHeader.
 * validateToken sends an item's id, url and date through addItem. fetchItems pages through
 * listItems and rebuilds TokenInfo values. checkAccess sends an item's id through removeItem. Each
 * call reduces the API result to a success flag, or to a list that is empty on failure.
 */
package unnamed

class ArticleSync(
    val accountConfig: AppDatabaseSchema,
    accountHelper: AccountHelper,
    val envHelper: BuildEnvironment,
) : TokenProvider {

    val apiClient: ApiClient2

    init {
        // The casts require the helper to be a BookmarkSyncManager whose provider is a
        // ServiceHolder; any other type throws ClassCastException while the object is being
        // constructed.
        val accountHelper = accountHelper as BookmarkSyncManager
        val serviceHolder = accountHelper.provider as ServiceHolder
        val syncManager = serviceHolder.syncManager
        val providerId = accountHelper.getProviderId()

        // The auth provider pairs this account's provider id with the sync manager's shared token
        // source.
        val authProvider = AuthProviderHolder(providerId, syncManager.tokenSource)

        val apiClientShared = syncManager.apiFactory
        val userService = (apiClientShared.services as ApiServices).userService.value as ApiConfig
        val appComponents2 = apiClientShared.components as AppComponents2

        apiClient = ApiClient2(
            userService,
            authProvider,
            appComponents2
        )
    }

    suspend fun validateToken(item: TokenInfo, authHeader: String): Boolean {
        val contentId = item.id
        // A missing url is sent as an empty path rather than as null.
        val contentPath: String = item.url ?: ""
        val response = apiClient.addItem("x-pmc-jwt", "ctv", authHeader, contentId, contentPath, item.date)
        return when {
            response.isSuccess -> true
            else -> false
        }
    }

    suspend fun fetchItems(page: Int, pageSize: Int, authHeader: String): List<TokenInfo> {
        val response = apiClient.listItems("x-pmc-jwt", "ctv", authHeader, page, pageSize)
        return when {
            response.isSuccess -> {
                // A null items list gives an empty result, while null entries inside it are kept
                // as TokenInfo values with empty id, path and title.
                val list = (response.getOrNull() as TokenList).items ?: return emptyList()
                list.map { item ->
                    TokenInfo(
                        item?.contentId ?: "",
                        item?.contentPath ?: "",
                        (item)?.title ?: "",
                        true,
                        null
                    )
                }
            }
            else -> emptyList()
        }
    }

    suspend fun checkAccess(item: TokenInfo, authHeader: String): Boolean {
        val response = apiClient.removeItem("x-pmc-jwt", "ctv", authHeader, item.id)
        return when {
            response.isSuccess -> true
            else -> false
        }
    }
}
