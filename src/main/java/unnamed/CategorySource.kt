package unnamed

/**
 * Loads the news categories from the content API and keeps them locally.
 */
interface CategorySource {
    suspend fun loadCategories(): PageResult<HomeData2>

    /** The categories that the last fresh load built and stored, home first; null before one. */
    val categories: List<com.telsanex.data.model.news.Category>?
}
