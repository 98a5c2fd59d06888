/*
 * Writes one article to the feed database inside a transaction. The body finishes in a single step
 * without suspending, so create and invoke just build a new instance and run invokeSuspend once.
 */
package unnamed

import app.cash.sqldelight.TransactionWithoutReturn
import kotlinx.coroutines.CoroutineScope

class SaveArticleCoroutine(
    val repository: FeedRepository,
    val article: VideoArticle,
    continuation: Cont?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Cont, Any?> {

    override fun create(value: Any?, continuation: Cont): Cont {
        return SaveArticleCoroutine(repository, article, continuation)
    }

    override fun invoke(p1: CoroutineScope, p2: Cont): Any? {
        return (create(p1, p2) as SaveArticleCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed start result is thrown here, before the database is touched.
        ResultChecks.throwOnFailure(result)
        val database = repository.database
        // Hands the write to the database runner with a case-15 lambda carrying the feed database
        // and article.
        DatabaseHelper.runTransaction(database.database as FeedDatabaseImpl, CaseDispatchLambda(15, database, article) as (TransactionWithoutReturn) -> Unit)
        // Unit is returned directly because runTransaction is called without suspending.
        return Unit
    }
}
