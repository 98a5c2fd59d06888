package unnamed

class CategoriesUpdater(private val holder: FeedRepository, private val categories: List<com.telsanex.bliss.feed.categories.Category>) {
    suspend fun update() {
        val transacter = holder.dispatchers.database.categoryQueries
        // The category write runs inside one transaction, so a failure leaves no partial update.
        DispatcherUtils.runInTransaction(transacter) { categories.let { c -> holder.dispatchers.wrap(c) } }
    }
}
