/*
 * Writes the given category list through the feed category database inside one category
 * transaction.
 */
package unnamed

class CategoriesUpdater(private val holder: FeedRepository, private val categories: List<com.telsanex.data.model.news.Category>) {
    suspend fun update() {
        val transacter = holder.feedCategory.database.categoryQueries
        // All writes commit or roll back together.
        transacter.transaction { CaseDispatchLambda(14, categories, holder.feedCategory)(this) }
    }
}
