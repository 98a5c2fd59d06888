package unnamed

import com.telsanex.data.model.news.Category

/** Loads the news content: home, category lists, most read, top stories, slideshows and articles by id. */
interface ContentRepository {
    suspend fun getHome(): PageResult<HomeData2>

    suspend fun getMostReadArticles(
        category: Category,
        page: Int,
        pagesArray: List<Int>,
        excludedArray: List<String>
    ): ContentResult<*>

    suspend fun getCategoryArticles(
        category: Category?,
        avoid: String?,
        grid: String?,
        order: SortInput?,
        page: Int?,
        pagesArray: List<Int>,
        excludedArray: List<String>,
        // The tag whose articles are listed (TrackerRepository's tag news), when no category is.
        tagSlug: String? = null
    ): ContentResult<*>

    suspend fun getArticleCard(avoid: String?, grid: String?, count: String?, url: String? = null): PageResult<*>

    suspend fun getArticlesByIds(articleIds: List<String>, customIsUrl: ArrayList<String>): ContentResult<*>

    suspend fun getSlideshow(itemID: String?, firstEdge: Int?, fallbackImage: String?): ContentResult<*>

    suspend fun getTopStories(
        category: Category?,
        order: Int,
        avoid: String?,
        pages: List<Int?>,
        excludedZoning: List<String?>
    ): ContentResult<List<SlideShowLite>>
}
