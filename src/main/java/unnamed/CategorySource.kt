package unnamed

/**
 * Loads the news categories from the content API and keeps them locally.
 */
interface CategorySource {
    suspend fun loadCategories(): PageResult<HomeData2>
}
