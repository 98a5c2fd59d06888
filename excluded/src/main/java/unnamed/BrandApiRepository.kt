/*
 * Builds and runs GraphQL queries for one fixed brand through an Apollo client: subscription
 * detail, product lists and free-text search. Each fetch turns its nullable arguments into a query
 * object, adds the stored brand, applies applyCallOptions, executes it and wraps the response. The
 * brand and client are set at construction and shared by every call. No call order is required
 * beyond construction.
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException

/**
 * Every fetch returns ApiResult; any Exception thrown while building or executing the query
 * becomes a failure instead of propagating, except cancellation, which is rethrown.
 */
class BrandApiRepository(
    private val apolloClient: ApolloClient,
    private val brand: Brand
) {

    init {
        // Runs on construction, before any fetch can be made.
        ensureInitialized()
    }

    suspend fun fetchSubscriptionData(
        subscriptionId: Int?,
        publicationDate: String?,
        publicationStartTime: String?,
        subscriptionToken: String?
    ): ApiResult<ApolloResponse<MobileNewsDetailQuery.Data>> {
        return try {
            // The content type is fixed to RICH. The subscription fields are passed through as
            // given, so any of them may be null.
            val query = MobileNewsDetailQuery(
                where = URLBuilder.WhereCode(
                    contentType = ContentType.RICH,
                    brand = brand,
                    subscriptionId = subscriptionId,
                    publicationDate = publicationDate,
                    publicationStartTime = publicationStartTime
                )
            )

            val apolloQuery = apolloClient.query(query)
            // The header is only added when a token is given; a null token sends the query without
            // it.
            if (subscriptionToken != null) {
                apolloQuery.addHttpHeader("X-SUBSCRIPTION-TOKEN", subscriptionToken)
            }

            // The header has to be added before execute. applyCallOptions is applied last, on the
            // already configured request.
            val response = apolloQuery.applyCallOptions().execute()
            ApiResult.success(response)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must come before the
            // general one. Otherwise cancellation would be returned as a failure and the coroutine
            // would not stop.
            throw e
        } catch (e: Exception) {
            ApiResult.failure(e)
        }
    }

    suspend fun fetchProducts(
        articleIds: ArrayList<ArticleId>?,
        blockIds: List<String>?
    ): ApiResult<ApolloResponse<NewsListQuery.Data>> {
        return try {
            // Each filter is present only when its list is non-null, and an empty list still gives
            // a present filter. For example, null blockIds with one article id sends only the
            // articleId filter.
            val where = WhereInput(
                brandKey = brand.brandKey(),
                source = blockIds?.let {
                    Optional.Present(
                        ArticlesWhere(
                            whereSearch = Optional.Present(WhereSearch(it, Optional.Absent))
                        )
                    )
                } ?: Optional.absent(),
                articleId = articleIds?.let {
                    Optional.Present(
                        ArticleIdWhere(
                            whereRelated = Optional.Present(WhereRelated(ids = it))
                        )
                    )
                } ?: Optional.absent()
            )

            // The where input is always sent, so a call with both lists null still filters by
            // brandKey.
            val query = apolloClient.query(NewsListQuery(source = Optional.Present(where))).applyCallOptions()
            val response = query.execute()
            ApiResult.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.failure(e)
        }
    }

    suspend fun searchItems(
        searchText: String?,
        latitude: String?,
        longitude: String?,
        radius: String?,
        open247: String?,
        price: String?,
        contentType: ContentType?,
        sort: SortInput?,
        page: Int?,
        categories: List<String>?,
        brands: List<String>?
    ): ApiResult<ApolloResponse<NewsListQuery.Data>> {
        return try {
            // The arguments are positional, so their order must match the WhereArticle parameters.
            // Null filters are handed to it unchanged.
            val source = URLBuilder.WhereArticle(
                brand,
                contentType,
                searchText,
                latitude,
                longitude,
                radius,
                open247,
                categories,
                brands
            )

            // Price, page and sort are sent only when non-null; a null argument is omitted from
            // the query.
            val query = apolloClient.query(
                NewsListQuery(
                    Optional.Present(source),
                    Optional.presentIfNotNull(price),
                    Optional.presentIfNotNull(page),
                    Optional.presentIfNotNull(sort)
                )
            ).applyCallOptions()

            val response = query.execute()
            ApiResult.success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.failure(e)
        }
    }
}
