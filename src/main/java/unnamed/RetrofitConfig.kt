package unnamed

import okhttp3.OkHttpClient

/** Makes the loader of one page of an issue, sharing the helpers that every page loader needs. */
class RetrofitConfig(
    private val fsHelper: FileCacheManager,
    private val storageHelper: IssueStore,
    private val okHttpClient: OkHttpClient,
    private val networkInfo: ConnectionChecker,
    private val appDispatchers: AppDispatchers,
    private val pageRepository: PageLoaderContract
) {
    fun create(magazine: Magazine, page: PageInfo): MagazinePageLoader =
        MagazinePageLoader(
            fsHelper,
            storageHelper,
            okHttpClient,
            networkInfo,
            appDispatchers,
            pageRepository,
            magazine,
            page
        )
}
