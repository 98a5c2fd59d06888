package unnamed

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Kind 6 of [CaseDispatchLambda] (its runTransaction), moved out of it line for line: only
 * LoadCategoriesContinuation's loadCategories builds it, and nothing calls that function (the
 * program's loadCategories calls are CategorySource's). Out of the build.
 */
internal object CaseDispatchLambdaCategoryEntries {
    fun runTransaction(caseId: Int, payload: Any?, context: Any?, t: TransactionWithoutReturn) {
        when (caseId) {
            6 -> {
                val sequence = payload as List<KeyedEntry>
                val list = (context as ContentDatabase)
                for (article in sequence) {
                    list.applyEntry(article.key)
                }
            }
        }
    }
}
