package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The bookmark toggle's database step: stores the opposite of the news's saved state as the user's
 * choice (CancellationHandler branch 21) and answers true when the news is now bookmarked.
 */
internal class BookmarkSaver(
    private val repository: FeedRepository,
    private val entry: NewsEntry,
    completion: Cont?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Cont): Cont {
        return BookmarkSaver(repository, entry, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Cont) as BookmarkSaver).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        val state = ApiItemState(entry.apiId, entry.saved, entry.userSaved)
        repository.database.database.newsQueries.transaction {
            CancellationHandler(repository.database, state, state, 21).runTransaction(this)
        }
        return !NewsHelpers.isUserSaved(state)
    }
}
