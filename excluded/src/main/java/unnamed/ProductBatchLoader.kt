package unnamed

import kotlin.math.min
import kotlinx.coroutines.CoroutineScope as em1

internal class ProductBatchLoader(
    private val productIds: List<String>,
    private val repository: MagazineRepository2
) : suspend (em1) -> ArrayList<Any?> {

    override suspend fun invoke(scope: em1): ArrayList<Any?> {
        val all = ArrayList<Any?>()
        if (this.productIds.isNotEmpty()) {
            var count = 0
            var loaded: List<Any?>
            // Query in chunks of 10 ids until every id has been asked for.
            do {
                // Takes the next slice of at most 10 ids, starting where the last slice
                // ended.
                val query = this.productIds.subList(count, min(count + 10, this.productIds.size))
                val queries = (this.repository.database as AppDatabaseImpl).storeProductQueries
                val mapper = GetIssuesByIds.mapper
                loaded = StoreProductsByIdsQuery(queries, query, DatabaseExtensions(mapper, queries, 0)).b()
                all.addAll(loaded)
                // Advances by ids asked for, not rows actually returned.
                count += query.size
            } while (count < this.productIds.size)
        }
        return all
    }
}
