package unnamed

import com.apollographql.apollo3.api.Optional
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import unnamed.ApiResponse
import unnamed.ApiResponse as Result

class TrackerRepository (
    val localRepository: ServiceConfig,
    private val remoteRepository: ContentRepository,
    private val newsSetup: TrackerFactory
): CommentApi {

    // The local store, under the name DataSynchronizer reads.
    val dataSource: ServiceConfig get() = localRepository

    override fun getFavoriteNews(): Flow<List<NewsItem>> = localRepository.getFavoriteNews()

    /**
     * Stores both blocks locally only when data is present. The remote result is returned
     * unchanged, failure included.
     */
    override suspend fun refreshNewsByCategory(category: Category, maxNewsNumber: Int): Result<HomeBlocksQuery.Data> {
        val result = remoteRepository.getMostReadArticles(
            category,
            maxNewsNumber,
            newsSetup.filters,
            newsSetup.options
        )

        if (result.data != null) {
            val mostReadNews = result.data.newsBlock.newsList.filterNotNull()
            val recentNews = result.data.mostReadBlock.newsList.filterNotNull()
            val feedRepo = localRepository as FeedRepository
            CoroutineLauncher.withContext(feedRepo.dispatchers.io, unnamed.CategorySyncTask(
                feedRepo,
                category,
                recentNews,
                mostReadNews,
                null
            ))
        }

        return result
    }

    override suspend fun refreshLatestNews(category: Category, force: Boolean, limit: Int?, tag: String) : Result<NewsListData?> {
        val result = remoteRepository.getNewsList(
            category,
            cursor = tag,
            sort = SortInput(SortField.publishedAt, Optional.Present(SortDirection.DESC)),
            limit = limit,
            filters = newsSetup.filters,
            options = newsSetup.options
        )

        // Saves even when the request fails. A missing list becomes an empty list, and null items
        // are dropped before saving.
        localRepository.saveLatestNews(category, force, result.data?.newsList?.items?.filterNotNull() ?: emptyList(), tag)
        return result
    }

    override suspend fun refreshMostReadNews(category: Category, force: Boolean, limit: Int?, tag: String) : Result<NewsListData?> {
        val result = remoteRepository.getNewsList(
            category,
            cursor = tag,
            sort = SortInput(SortField.mostreadWeek, Optional.Present(SortDirection.DESC)),
            limit = limit,
            filters = newsSetup.filters,
            options = newsSetup.options
        )

        // Same flow as the latest news, but sorted by weekly most-read count, descending.
        localRepository.saveMostReadNews(category, force, result.data?.newsList?.items?.filterNotNull() ?: emptyList(), tag)
        return result
    }

    override suspend fun fetchNewsDetail(apiId: String, publicId: String?, sectionId: String?): ApiResponse<IdPair?> {
        val result =  remoteRepository.getArticleCard(apiId, publicId, sectionId)

        // Only a successful response that carries a detail is persisted.
        if (result.isSuccessful && result.data?.newsDetail != null) {
            val feedRepo = localRepository as FeedRepository
            CoroutineLauncher.withContext(feedRepo.dispatchers.io, unnamed.SaveArticleCoroutine(feedRepo, result.data.newsDetail!!, null))
        }

        // Keeps every status and error field. The payload shrinks to the id, default id and slug,
        // or null without a detail.
        return ApiResponse(
            result.isSuccessful,
            result.isNetworkError,
            result.error,
            result.errorMessage,
            result.errorCode,
            result.data?.newsDetail?.let {
                IdPair(
                    it.id,
                    it.details?.defaultValue?.id,
                    it.details?.defaultValue?.slug
                )
            }
        )
    }

    override suspend fun fetchVideos(publicIDs: ArrayList<String>, apiIDs: List<String>) : Result<NewsListData?> {
        val result = remoteRepository.getArticlesByIds(apiIDs, publicIDs)

        if (result.isSuccessful) {
            // Entries whose wrapper or inner item is null are skipped.
            (localRepository as FeedRepository).saveArticles(result.data?.newsList?.items?.mapNotNull { it?.item } ?: emptyList())
        }

        return result
    }

    /**
     * A null next is passed on both as the request cursor and to the local update.
     */
    override suspend fun fetchTagNews(tag: Tag, next: String?, maxNewsNumber: Int): Result<NewsListData?> {
        val result = remoteRepository.getNewsList(
            tagSlug = tag.slug,
            cursor = next,
            sort = SortInput(SortField.publishedAt, Optional.Present(SortDirection.DESC)),
            limit = maxNewsNumber,
            filters = newsSetup.filters,
            options = newsSetup.options
        )

        if (result.isSuccessful) {
            val feedRepo = localRepository as FeedRepository
            unnamed.TagUpdateCoroutine(
                feedRepo,
                tag,
                result.data?.newsList?.items?.filterNotNull() ?: emptyList(),
                next
            ).invoke()
        }

        return result
    }

    override suspend fun deleteNews(apiId: String): Boolean {
        val feedRepo = localRepository as FeedRepository
        val result = withContext(feedRepo.dispatchers.io) { unnamed.NewsReadLambda(feedRepo, apiId)(this) }
        // Returns true when NewsReadLambda gives false, otherwise whatever NewsIdCheckCoroutine
        // returns.
        return if (!result) return true else CoroutineLauncher.withContext(feedRepo.dispatchers.io, unnamed.NewsIdCheckCoroutine(feedRepo, apiId, null)) as Boolean
    }

}
