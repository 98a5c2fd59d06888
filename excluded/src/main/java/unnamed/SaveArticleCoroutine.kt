package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that saves the article in one step; nothing is awaited, so it never suspends and
 * has no label state.
 */
class SaveArticleCoroutine(
    val repository: FeedRepository,
    val article: Article,
    continuation: Cont
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Cont, Any?> {

    override fun create(value: Any?, continuation: Cont): Cont {
        return SaveArticleCoroutine(repository, article, continuation)
    }

    override fun invoke(p1: CoroutineScope, p2: Cont): Any? {
        return (create(p1, p2) as SaveArticleCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val database = repository.appScope
        // Hands the write to the database runner with a case-15 lambda carrying the scope and
        // article.
        AsyncRunner.run((database.store as FeedDatabaseImpl).database, CaseDispatchLambda(15, database, article))
        return Unit
    }
}
