/*
 * Runs, as a coroutine body, a SQLDelight query that lists every issue row whose userLastSeenPage
 * is set, returning each id with its userLastSeenPage. invoke builds a fresh copy through create
 * and runs invokeSuspend on it at once. The query is executed with executeAsList inside
 * invokeSuspend, so the list itself is the coroutine's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed
import app.cash.sqldelight.Query

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation


class PendingLastSeenPageQuery(
    val repository: IssueSyncRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Cont): Cont {
        return PendingLastSeenPageQuery(repository, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // create binds the same repository to the given completion and ignores the scope value.
        return (create(scope, completion) as PendingLastSeenPageQuery).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        // The store client must be an IssueQueries, otherwise the cast throws.
        val issueQueries = (repository.dataService.store.client as IssueQueries).issueQueries
        val mapper = PendingLastSeenPage.MAPPER
        // The query is registered against the issue table. Row mapping is handed to
        // CaseDispatchLambda with selector 1, the PendingLastSeenPage mapper and the queries
        // object.
        return Query(900633348, arrayOf<String>("issue"), issueQueries.driver, "Issue.sq", "pendingLastSeenPageToSync", """
                |SELECT id, userLastSeenPage
                |FROM issue
                |WHERE userLastSeenPage IS NOT NULL
                """.trimMargin(),
                CaseDispatchLambda(1, mapper, issueQueries)).executeAsList()
    }
}
