/*
 * Coroutine body that checks whether a news row with newsId exists in the holder's database. It
 * returns false when the query yields no row.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class NewsIdCheckCoroutine(
    private val holder: FeedRepository,
    private val newsId: String,
    completion: Cont?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Cont): Cont {
        return NewsIdCheckCoroutine(holder, newsId, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each call builds a fresh instance for the given completion and runs it at once.
        return (create(scope as CoroutineScope, completion as Cont) as NewsIdCheckCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Rethrows if the coroutine was resumed with a failure.
        ResultChecks.throwOnFailure(result)
        val newsQueries = holder.dataSource.database.newsQueries
        val exists = NewsLookupQuery(2, newsQueries, newsId, NewsRowMappers.exists).executeAsOneOrNull() as Boolean?
        return exists ?: false
    }

}
