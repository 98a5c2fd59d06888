package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import kotlin.coroutines.cancellation.CancellationException

/** The content API's article calls for [brand]: a category's articles, one article, articles by id. */
class ArticleApi(private val client: ApolloClient, private val brand: ContentBrand) {

    suspend fun fetchCategoryArticles(
        id: String?,
        publicId: String?,
        categoryId: String?,
        tagId: String?,
        avoid: String?,
        grid: String?,
        format: ContentFormat?,
        order: SortInput?,
        page: Int?,
        pages: List<Int>,
        excluded: List<String>,
    ): ApiOutcome<ApolloResponse<NewsListData>> =
        ContentQuery(
            "CategoryArticles",
            mapOf(
                "brand" to brand, "id" to id, "publicId" to publicId, "categoryId" to categoryId, "tagId" to tagId,
                "avoid" to avoid, "grid" to grid, "format" to format, "sort" to order, "page" to page,
                "pages" to pages, "excluded" to excluded,
            ),
            NewsListAdapter2.obj(),
        ).fetch(client)

    /**
     * The program's MobileNewsDetail query: the article of [brand] with the given url, id and
     * public id (each an eq filter, left out when null). Its where input has no section, so
     * [sectionId] is not sent.
     */
    suspend fun fetchArticle(url: String?, id: String?, publicId: String?, sectionId: String?): ApiOutcome<ApolloResponse<NewsDetailData>> =
        try {
            val where = WhereArticleInput(BrandRef(brand), eq(id), eq(publicId), eq(url), MediaType.INSTANCE)
            SuccessOutcome(client.query(MobileNewsDetailQuery(where)).execute())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FailureOutcome(e)
        }

    private fun eq(value: String?): InputField = if (value == null) MediaType.INSTANCE else BrandRef(StringFilterInput(Optional.Present(value)))

    suspend fun fetchArticlesByIds(urls: List<String>, ids: List<String>): ApiOutcome<ApolloResponse<NewsListData>> =
        ContentQuery("ArticlesByIds", mapOf("brand" to brand, "urls" to urls, "ids" to ids), NewsListAdapter2.obj()).fetch(client)
}
