package unnamed

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * The last branch of [CaseDispatchLambda]'s runTransaction (kind 16, which the dispatcher sends
 * there), moved out of it line for line: it stores remote issues through RemoteIssue and
 * WebServiceIssue, which no file declares, and no file builds a CaseDispatchLambda of kind 16.
 * Out of the build.
 */
internal object CaseDispatchLambdaRemoteIssues {
    fun runTransaction(caseId: Int, payload: Any?, context: Any?, t: TransactionWithoutReturn) {
        when (caseId) {
            else -> {
                // Every remote issue is converted before any is written; each is then inserted
                // with its items and labels in order.
                val sequence = ((payload as List<RemoteIssue>).map { WebServiceIssue.toEntity(it, null) })
                val issueStore = context as IssueStore
                for (issueEntity in sequence) {
                    issueStore.insertIssue(issueEntity)
                    val id = issueEntity.id
                    issueStore.replaceItems(issueEntity.items, id)
                    issueStore.replaceLabels(issueEntity.labels, id)
                }
            }
        }
    }
}
