package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import kotlin.coroutines.cancellation.CancellationException

/** The content API's slideshow calls for [brand]: one slideshow with its related articles, and the top stories. */
class SlideshowApi(private val client: ApolloClient, private val brand: ContentBrand) {

    /**
     * The program's SlideshowDetail query: the article of [brand] with the given id (an eq filter,
     * left out when null) and up to [relatedCount] related slideshows. Its document has no variable
     * for the slide count or the fallback image, so [first] and [fallbackImage] are not sent.
     */
    suspend fun fetchSlideshow(id: String?, first: Int?, fallbackImage: String?, relatedCount: Int): ApiOutcome<ApolloResponse<SlideshowData2>> =
        try {
            val idFilter = if (id == null) MediaType.INSTANCE else BrandRef(StringFilterInput(Optional.Present(id)))
            val where = WhereArticleInput(BrandRef(brand), idFilter, MediaType.INSTANCE, MediaType.INSTANCE, MediaType.INSTANCE)
            SuccessOutcome(client.query(SlideshowDetailQuery(where, Optional.Present(relatedCount))).execute())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            FailureOutcome(e)
        }

    suspend fun fetchTopStories(
        id: String?,
        categoryId: String?,
        tagId: String?,
        publicId: String?,
        format: ContentFormat?,
        avoid: String?,
        grid: String?,
        order: Int,
        pages: List<Int?>,
        excluded: List<String?>,
    ): ApiOutcome<ApolloResponse<TopStoriesData>> =
        ContentQuery(
            "TopStories",
            mapOf(
                "brand" to brand, "id" to id, "categoryId" to categoryId, "tagId" to tagId, "publicId" to publicId,
                "format" to format, "avoid" to avoid, "grid" to grid, "order" to order, "pages" to pages,
                "excluded" to excluded,
            ),
            TopStoriesData.ADAPTER,
        ).fetch(client)
}
