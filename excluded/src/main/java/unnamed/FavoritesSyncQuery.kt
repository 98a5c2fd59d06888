/*
 * Coroutine body that reads every issue whose favorite state is not yet synced, joined to its
 * title name and grouped by issue id. Rows are mapped through FavoritesMapper and returned as a
 * list. invoke builds a fresh instance with create and runs invokeSuspend once with Unit.
 */
package unnamed
import app.cash.sqldelight.Query

import app.cash.sqldelight.TransacterImpl
import kotlinx.coroutines.CoroutineScope
import unnamed.ResultChecks as ResultUtils
import unnamed.Cont as Continuation

class FavoritesSyncQuery(
        private val repository: IssueSyncRepository,
        completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override final fun create(value: Any?, completion: Continuation): Continuation {
        return FavoritesSyncQuery(repository, completion)
    }

    override final fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as FavoritesSyncQuery).invokeSuspend(Unit)
    }

    override final fun invokeSuspend(value: Any?): Any? {
        // A failed result handed in on resume is rethrown here, before any query runs.
        ResultUtils.throwOnFailure(value)

        val issueQueries: TransacterImpl = (repository.dataService.database.instance as IssueQueries).issueQueries
        val mapper = FavoritesMapper.INSTANCE
        // The query registers the "issue" and "title" tables, and executeAsList runs it once,
        // right away.
        return Query(-940188739, arrayOf("issue", "title"), issueQueries.driver, "Issue.sq", "select_favorites_to_sync","SELECT issue.id, title.name, favorite_state\nFROM issue\nJOIN title ON title.id = issue.title_id\nWHERE favorite_synced = 0\nGROUP BY issue.id",  QueryCallback(3, mapper, issueQueries) )
            .executeAsList()
    }
}
