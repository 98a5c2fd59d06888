/*
 * Fetches the home feed, rebuilds the category list from it and the configured tags, stores that
 * list, and reloads the stored rows into categories. A failed or cached response is returned
 * untouched and nothing is written; otherwise old news is cleaned up first, and the home
 * category's articles are mapped last. Every database step runs on the repository's io dispatcher.
 */
package unnamed

import app.cash.sqldelight.Query
import com.telsanex.data.model.news.Category
import kotlinx.coroutines.withContext

/**
 * Loads categories from the remote repository and persists them locally.
 * Applies configured sorting and exclusions to the category list.
 */
class CategoryLoader(
    private val localRepository: ServiceConfig,
    private val remoteRepository: ContentRepository,
    private val categorySetup: CategorySetup,
) : CategorySource {

    /**
     * Stays null until a fresh successful load has stored and reread the rows.
     */
    override var categories: List<Category>? = null
        private set

    override suspend fun loadCategories(): PageResult<HomeData2> {
        val response = remoteRepository.getHome()
        // Cached data is skipped too, so local tables change only on a fresh network result.
        if (!response.isSuccess || response.isFromCache) return response

        val feedRepo = localRepository as FeedRepository
        withContext(feedRepo.dispatchers.io) { CleanupNewsTask(feedRepo).cleanup() }

        // Cleanup has already run by here, so a response without home data still clears old news.
        val home = response.data ?: return response
        val homeCategory = home.home ?: return response

        val rawCategories = mutableListOf<Category>()
        // The home category always stays first; only the groups and tags after it are filtered and
        // sorted.
        rawCategories.add(ThreadUtils.homeToCategory(homeCategory, true))

        val groupCategories = homeCategory.items.map { ThreadUtils.groupToCategory(it, false) }
        val tagCategories = categorySetup.tags.map {
            Category(0L, it.key, it.key, it.value, 0, false, CategoryType.TAG)
        }

        val sortedCategories = groupCategories.toMutableList()
        sortedCategories.addAll(tagCategories)

        val ids = categorySetup.sortedIds
        val excluded = categorySetup.excluded
        val comparator = nullsFirst(naturalOrder<Comparable<Any>>())
        // Exclusion matches on apiId, which for a tag category is its key.
        val sorted = sortedCategories
            .filterNot { excluded.contains(it.apiId) }
            .sortedWith(SortOrderComparator(2, comparator, ids))

        rawCategories.addAll(sorted)

        val feedRepoForSave = localRepository as FeedRepository
        withContext(feedRepoForSave.dispatchers.io) { CategoriesUpdater(feedRepoForSave, rawCategories).update() }
        // The pagers key their pages by category id, so they get the stored rows with the table's ids.
        val categoryQueries = feedRepoForSave.feedCategory.database.categoryQueries
        categories = withContext(feedRepoForSave.dispatchers.io) {
            // The SQL string's hashCode serves as the query identifier; columns are read by index
            // in the SELECT's order, and only slug and title may be null.
            Query(CATEGORIES_SQL.hashCode(), arrayOf("Category"), categoryQueries.driver, "Category.sq", "categories", CATEGORIES_SQL) {
                Category(it.getLong(0)!!, it.getString(1)!!, it.getString(2), it.getString(3), it.getLong(4)!!.toInt(), it.getBoolean(5)!!,
                    (categoryQueries.adapters as CategoryAdapter).displayTypeAdapter.decode(it.getString(6)!!))
            }.executeAsList()
        }

        val displayedCategory = ThreadUtils.homeToCategory(homeCategory, true)
        val displayLabel = homeCategory.extra?.firstOrNull { it.type == "board" }?.content ?: emptyList()

        val feedRepoForOverlay = localRepository as FeedRepository
        withContext(feedRepoForOverlay.dispatchers.io) { ArticleMapper(feedRepoForOverlay, displayedCategory, true, displayLabel).map() }

        return response
    }

    companion object {
        private const val CATEGORIES_SQL = "SELECT id, apiId, slug, title, position, isRoot, displayType FROM Category ORDER BY position ASC"
    }
}
