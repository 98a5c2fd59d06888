/*
 * Fetches home, article, most-read, slideshow and top-story content through one shared, lazily
 * created API client and wraps each outcome in a PageResult or ContentResult. Each method builds a
 * fresh API wrapper around that client with Brand.TGC, sends the request, and sets the success
 * flag only by whether the outcome is a SuccessResult. It takes the error text from the first
 * entry of the value's errors list and passes the data on, reshaping it for home, slideshow and
 * top stories. No call order is needed, because the client is created on first use.
 */
package unnamed
import okhttp3.OkHttpClient
import unnamed.ContentBrand as Brand
import unnamed.SuccessOutcome as SuccessResult

import android.content.Context
import com.telsanex.data.model.news.Category
import java.time.OffsetDateTime
import java.time.ZoneOffset

class ApiContentRepository(val context: Context, val okHttpClient: OkHttpClient, val apiContentConfig: ApiContentConfig) : ContentRepository {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share a single
     * ContentApiClient built from the config's clientKey and apiEndpoint; nothing is set up until
     * some getter first reads apolloClient.
     */
    private val apolloClientLazy: Lazy<ContentApiClient> = lazy { ContentApiClient(context, okHttpClient, apiContentConfig.clientKey, apiContentConfig.apiEndpoint) }

    val apolloClient: ContentApiClient
        get() = apolloClientLazy.value

    // Get Home
    override suspend fun getHome(): PageResult<HomeData2> {
        val homeResponse = HomeApi(apolloClient.client, Brand.TGC).fetchHome()
        // The home id is returned as the PageResult's id, and it is null whenever the outcome has
        // no value or the value has no data.
        val categoryId = homeResponse.valueOrNull()?.data?.home?.id
        // Success depends only on the outcome type, so a SuccessResult whose value also lists
        // errors is reported as successful with an error message.
        val success = homeResponse is SuccessResult
        // Keeps only the RICH content of every home section
        val richHome = homeResponse.valueOrNull()?.data?.let { content ->
            val homeData = content.home
            // Blocks are copied with only content whose format is "RICH"; a block whose items
            // are all filtered out stays in the list with empty content.
            content.copy(
                home = homeData.copy(
                    extra = homeData.extra?.map { section ->
                        section.copy(content = section.content.filter { (it as? Map<*, *>)?.get("format") == "RICH" })
                    }
                )
            )
        }
        // Unlike the raw data, the returned content is the RICH-filtered copy, and it is null
        // whenever the value has no data.
        return PageResult(success, false, null, homeResponse.valueOrNull()?.errors?.firstOrNull()?.message, categoryId, richHome)
    }

    // Get Most Read Articles
    override suspend fun getMostReadArticles(
        category: Category,
        page: Int,
        pagesArray: List<Int>,
        excludedArray: List<String>
    ): ContentResult<*> {
        // The request is fixed to RICH content sorted by mostreadWeek, with only the category's
        // apiId, page and the page and exclusion lists varying.
        val homeResponse = HomeApi(apolloClient.client, Brand.TGC).fetchMostRead(
            null,
            null,
            category.apiId,
            null,
            ContentFormat.RICH,
            SortField.mostreadWeek,
            page,
            pagesArray,
            excludedArray
        )
        val success = homeResponse is SuccessResult
        return ContentResult(success, homeResponse.valueOrNull()?.errors?.firstOrNull()?.message, homeResponse.valueOrNull()?.data)
    }

    // Get Category Articles
    override suspend fun getCategoryArticles(
        category: Category?,
        avoid: String?,
        grid: String?,
        order: SortInput?,
        page: Int?,
        pagesArray: List<Int>,
        excludedArray: List<String>,
        tagSlug: String?
    ): ContentResult<*> {
        // A null category sends a null category id, and the tag slug, avoid, grid and order values
        // are passed straight through.
        val homeResponse = ArticleApi(apolloClient.client, Brand.TGC).fetchCategoryArticles(
            null,
            null,
            category?.apiId,
            tagSlug,
            avoid,
            grid,
            ContentFormat.RICH,
            order,
            page,
            pagesArray,
            excludedArray
        )
        val success = homeResponse is SuccessResult
        val data = homeResponse.valueOrNull()?.data
        val error = homeResponse.valueOrNull()?.errors?.firstOrNull()?.message
        return ContentResult(success, error, data)
    }

    override suspend fun getArticleCard(avoid: String?, grid: String?, count: String?, url: String?): PageResult<*> {
        // The URL is passed first, ahead of avoid, grid and count, so the argument order differs
        // from this method's own parameters.
        val response = ArticleApi(apolloClient.client, Brand.TGC).fetchArticle(url, avoid, grid, count)
        // The news detail id becomes the PageResult's id, and it is null when the value or its
        // data is missing.
        val articleId = response.valueOrNull()?.data?.newsDetail?.id
        val success = response is SuccessResult
        return PageResult(success, false, null, response.valueOrNull()?.errors?.firstOrNull()?.message, articleId, response.valueOrNull()?.data)
    }

    override suspend fun getArticlesByIds(articleIds: List<String>, customIsUrl: ArrayList<String>): ContentResult<*> {
        // customIsUrl goes before articleIds, the reverse of this method's parameter order.
        val response = ArticleApi(apolloClient.client, Brand.TGC).fetchArticlesByIds(customIsUrl, articleIds)
        val success = response is SuccessResult
        val data = response.valueOrNull()?.data
        val error = response.valueOrNull()?.errors?.firstOrNull()?.message
        return ContentResult(success, error, data)
    }

    override suspend fun getSlideshow(itemID: String?, firstEdge: Int?, fallbackImage: String?): ContentResult<*> {
        // Zero or negative counts are dropped, so 0 or -3 becomes null while 5 stays 5.
        val validFirstEdge = if (firstEdge != null && firstEdge > 0) firstEdge else null
        // The fixed 6 is passed as the last argument on every call.
        val response = SlideshowApi(apolloClient.client, Brand.TGC).fetchSlideshow(itemID, validFirstEdge, fallbackImage, 6)
        val success = response is SuccessResult
        val data = response.valueOrNull()?.data
        // A successful response with no slideshow throws IllegalStateException out of this call
        // instead of returning a failed ContentResult.
        val slideshow = data?.let { content ->
            content.slideshow?.let { slideshow ->
                SlideshowDetail(
                    slideshow.id,
                    slideshow.title,
                    fallbackImage ?: slideshow.slideshow?.media?.url,
                    slideshow.content?.filterIsInstance<NewsContent2>()?.map {
                        // Each slide keeps its own ratio and URLs; a missing ratio stays null here,
                        // while the related cards below fall back to 0f.
                        SlideShowItem(
                            it.title,
                            it.media?.ratio?.toFloat(),
                            it.media?.url,
                            it.media?.urlTemplate
                        )
                    } ?: listOf(),
                    slideshow.relatedContent?.edges?.filterIsInstance<ReadingHistoryByPublicIdQuery.Item>()?.mapNotNull { edge ->
                        (edge.item as? ArticleItem3)?.let { node ->
                            val tp: OffsetDateTime? = node.publishedAt?.instant?.atOffset(ZoneOffset.UTC)
                            // Related cards default a missing slide count to 0 and a missing image
                            // ratio to 0f, so the UI always gets numbers.
                            val count: Int = node.info?.total?.toInt() ?: 0
                            // Related cards take their image fields from the item's slideshow
                            // rather than a main image.
                            val url = node.slideshow?.url
                            val urlTemplate = node.slideshow?.urlTemplate
                            val ratio: Float = node.slideshow?.ratio?.toFloat() ?: 0f
                            // The label slot is always null for related cards, whereas top stories
                            // fill it from each item's label.
                            SlideShowLite(node.id, node.title, tp, count, null, ratio, url, urlTemplate)
                        }
                    } ?: listOf()
                )
            } ?: throw IllegalStateException("slideshow does not exist")
        }

        // When the value has no data, the slideshow is null and the result carries only the flag
        // and any error text.
        return ContentResult(success, response.valueOrNull()?.errors?.firstOrNull()?.message, slideshow)
    }

    override suspend fun getTopStories(category: Category?, order: Int, avoid: String?, pages: List<Int?>, excludedZoning: List<String?>): ContentResult<List<SlideShowLite>> {
        // The page and zoning lists may hold nulls and are passed on as given, while the unused
        // filters are sent as null.
        val response = SlideshowApi(apolloClient.client, Brand.TGC).fetchTopStories(
            null,
            category?.apiId,
            null,
            null,
            null,
            avoid,
            null,
            order,
            pages,
            excludedZoning
        )
        val success = response is SuccessResult
        // Null items are skipped, and a missing topStories block yields an empty list, but missing
        // data yields null data.
        val data = response.valueOrNull()?.data?.let { content ->
            content.topStories?.items?.filterNotNull()?.map {
                // Each card converts publishedAt to a UTC offset time and defaults its count to 0
                // and its ratio to 0f. For example, a node with no stats and no image gives count
                // 0 and ratio 0f.
                SlideShowLite(
                    it.node.id,
                    it.node.title,
                    it.node.publishedAt?.instant?.atOffset(ZoneOffset.UTC),
                    it.node.stats?.count?.toInt() ?: 0,
                    it.label,
                    it.node.mainImage?.image?.ratio?.toFloat() ?: 0f,
                    it.node.mainImage?.image?.url,
                    it.node.mainImage?.image?.cropUrl
                )
            } ?: listOf()
        }
        // The result is typed as a list of SlideShowLite, so callers get cards, never the raw
        // response.
        return ContentResult(success, response.valueOrNull()?.errors?.firstOrNull()?.message, data)

    }
}
