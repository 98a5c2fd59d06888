package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.obj
import kotlin.coroutines.cancellation.CancellationException

/** The content API's home calls for [brand]: the home with its blocks, and the most read articles. */
class HomeApi(private val client: ApolloClient, private val brand: ContentBrand) {

    /** The program's MobileHome query: the category of type Home of [brand]. */
    suspend fun fetchHome(): ApiOutcome<ApolloResponse<HomeData2>> =
        try {
            SuccessOutcome(client.query(MobileHomeQuery(WhereCategoryInput(brand = BrandRef(brand), type = BrandRef(SectionFilterInput())))).execute())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FailureOutcome(e)
        }

    suspend fun fetchMostRead(
        id: String?,
        publicId: String?,
        categoryId: String?,
        tagId: String?,
        format: ContentFormat?,
        sort: SortField?,
        page: Int?,
        pages: List<Int>,
        excluded: List<String>,
    ): ApiOutcome<ApolloResponse<NewsListData>> =
        ContentQuery(
            "MostRead",
            mapOf(
                "brand" to brand, "id" to id, "publicId" to publicId, "categoryId" to categoryId, "tagId" to tagId,
                "format" to format, "sort" to sort, "page" to page, "pages" to pages, "excluded" to excluded,
            ),
            NewsListAdapter2.obj(),
        ).fetch(client)
}
