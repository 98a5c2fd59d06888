package unnamed

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse

/** The content API's slideshow calls for [brand]: one slideshow with its related articles, and the top stories. */
class SlideshowApi(private val client: ApolloClient, private val brand: ContentBrand) {

    suspend fun fetchSlideshow(id: String?, first: Int?, fallbackImage: String?, relatedCount: Int): ApiOutcome<ApolloResponse<SlideshowQueryData>> =
        ContentQuery(
            "Slideshow",
            mapOf("brand" to brand, "id" to id, "first" to first, "fallbackImage" to fallbackImage, "relatedCount" to relatedCount),
            SlideshowQueryData.ADAPTER,
        ).fetch(client)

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
