package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend function object that reports whether the news item with the given id is marked as read.
 */
class NewsReadLambda(
    val manager: NewsManager,
    val newsId: String
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val repository = manager.repository
        val queries = (repository.database as NewsDatabase).queries
        // executeAsOne expects exactly one row; the query must return a result for the id.
        return NewsReadQuery(1, queries, newsId, QueryMappers.isRead).executeAsOne() as Boolean
    }
}
