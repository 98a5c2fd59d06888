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

    // The content API leaves out the articles of every excluded source and qualifier slug.
    private val excludedSlugs: List<String> get() = newsSetup.excludeSourceSlugs + newsSetup.excludeQualifierSlugs

    // The content repository answers success and the first error message, with untyped data: data
    // of another type than the caller reads becomes null.
    private inline fun <reified T> ContentResult<*>.toResponse(): Result<T> =
        ApiResponse(success, false, null, message, null, data as? T)

    // The edges of a news list answer, as one block of the category's home.
    private fun newsBlock(result: ContentResult<*>) =
        HomeBlocksQuery.Block((result.data as? NewsListData)?.newsList?.items.orEmpty())

    override fun getFavoriteNews(): Flow<List<NewsItem>> = localRepository.getFavoriteNews()

    /**
     * Stores both blocks locally only when data is present. The remote result is returned,
     * failure included.
     */
    override suspend fun refreshNewsByCategory(category: Category, maxNewsNumber: Int): Result<HomeBlocksQuery.Data> {
        // The content repository answers the two blocks one call each. As the saves below read
        // them, newsBlock carries the most read news and mostReadBlock the latest; the result
        // fails when either call fails.
        val mostRead = remoteRepository.getMostReadArticles(
            category,
            maxNewsNumber,
            emptyList(),
            excludedSlugs
        )
        val latest = remoteRepository.getCategoryArticles(
            category,
            null,
            null,
            SortInput(SortField.publishedAt, Optional.Present(SortDirection.DESC)),
            maxNewsNumber,
            emptyList(),
            excludedSlugs
        )
        val success = mostRead.success && latest.success
        val result = ApiResponse(
            success, false, null, mostRead.message ?: latest.message, null,
            if (success) HomeBlocksQuery.Data(newsBlock(mostRead), newsBlock(latest)) else null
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
        val result = remoteRepository.getCategoryArticles(
            category,
            tag,
            null,
            SortInput(SortField.publishedAt, Optional.Present(SortDirection.DESC)),
            limit,
            emptyList(),
            excludedSlugs
        ).toResponse<NewsListData>()

        // Saves even when the request fails. A missing list becomes an empty list, and null items
        // are dropped before saving.
        localRepository.saveLatestNews(category, force, result.data?.newsList?.items?.filterNotNull() ?: emptyList<Edge>(), tag)
        return result
    }

    override suspend fun refreshMostReadNews(category: Category, force: Boolean, limit: Int?, tag: String) : Result<NewsListData?> {
        val result = remoteRepository.getCategoryArticles(
            category,
            tag,
            null,
            SortInput(SortField.mostreadWeek, Optional.Present(SortDirection.DESC)),
            limit,
            emptyList(),
            excludedSlugs
        ).toResponse<NewsListData>()

        // Same flow as the latest news, but sorted by weekly most-read count, descending.
        localRepository.saveMostReadNews(category, force, result.data?.newsList?.items?.filterNotNull() ?: emptyList<Edge>(), tag)
        return result
    }

    override suspend fun fetchNewsDetail(apiId: String?, publicId: String?, sectionId: String?, path: String?): ApiResponse<IdPair?> {
        val card = remoteRepository.getArticleCard(apiId, publicId, sectionId, path)
        val result = ApiResponse(card.isSuccess, false, null, card.message, card.code, card.data as? NewsDetailData)

        // Only a successful response that carries a detail is persisted.
        if (result.isSuccessful && result.data?.newsDetail != null) {
            val feedRepo = localRepository as FeedRepository
            CoroutineLauncher.withContext(feedRepo.dispatchers.io, unnamed.SaveArticleCoroutine(feedRepo, result.data.newsDetail!!, null))
        }

        // Keeps every status and error field. The payload shrinks to the id, the id and slug of
        // its category, or null without a detail.
        return ApiResponse(
            result.isSuccessful,
            result.isNetworkError,
            result.error,
            result.errorMessage,
            result.errorCode,
            result.data?.newsDetail?.let {
                IdPair(
                    it.id,
                    it.category?.id,
                    it.category?.slug
                )
            }
        )
    }

    override suspend fun fetchVideos(publicIDs: ArrayList<String>, apiIDs: List<String>) : Result<NewsListData?> {
        val result = remoteRepository.getArticlesByIds(apiIDs, publicIDs).toResponse<NewsListData>()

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
        val result = remoteRepository.getCategoryArticles(
            null,
            next,
            null,
            SortInput(SortField.publishedAt, Optional.Present(SortDirection.DESC)),
            maxNewsNumber,
            emptyList(),
            excludedSlugs,
            tag.slug
        ).toResponse<NewsListData>()

        if (result.isSuccessful) {
            val feedRepo = localRepository as FeedRepository
            unnamed.TagUpdateCoroutine(
                feedRepo,
                tag,
                result.data?.newsList?.items?.filterNotNull() ?: emptyList<Edge>(),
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
