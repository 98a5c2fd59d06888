package unnamed

/**
 * Coroutine body that saves the article in one step; nothing is awaited, so it never suspends and
 * has no label state.
 */
class SaveArticleCoroutine(
    val repository: FeedRepository,
    val article: Article,
    continuation: ContinuationHandle
) : SuspendBlock(2, continuation), Function2<ScopeHandle, ContinuationHandle, Any?> {

    override fun create(value: Any?, continuation: ContinuationHandle): ContinuationHandle {
        return SaveArticleCoroutine(repository, article, continuation)
    }

    override fun invoke(p1: ScopeHandle, p2: ContinuationHandle): Any? {
        return (create(p1, p2) as SaveArticleCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultSupport.throwOnFailure(result)
        val database = repository.appScope
        // Hands the write to the database runner with a case-15 lambda carrying the scope and
        // article.
        AsyncRunner.run((database.store as FeedDatabaseImpl).database, CaseDispatchLambda(15, database, article))
        return Unit
    }
}
