/*
 * Depending on classId, either finds the argument's index in a freshly fetched issue list, or runs
 * the stored function as a transaction body.
 */
package unnamed

import app.cash.sqldelight.TransactionWithoutReturn

class IndexOfOrTransaction(val function: () -> Any?, val classId: Int) : AbstractLambda(1),
    (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        when (this.classId) {
            0 -> {
                // The list is fetched again on every call. With no equal element, or an empty
                // list, the result is -1.
                val list = this.function.invoke() as IssueList
                val count = list.count()
                for (index in 0..<count) {
                    if (list.get(index) == p) {
                        return index
                    }
                }
                return -1
            }

            else -> {
                // The cast throws ClassCastException when the argument is not a transaction. This
                // branch always returns Unit.
                p as TransactionWithoutReturn
                this.function.invoke()
                return Unit
            }
        }
    }
}
