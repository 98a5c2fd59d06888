/*
 * Suspending function reporting whether one news item is read. It runs a single-row lookup for its
 * id on the feed repository's news database.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NewsReadLambda(
    val manager: FeedRepository,
    val newsId: String
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val repository = manager.dataSource
        val queries = (repository.database as NewsDatabase).newsQueries
        // SQLDelight's executeAsOne throws when the lookup returns no row or more than one.
        return NewsLookupQuery(1, queries, newsId, QueryMappers.isRead).executeAsOne() as Boolean
    }
}
