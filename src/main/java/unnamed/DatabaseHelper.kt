package unnamed

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithoutReturn

/** Built without arguments by the component and handed to DataService. */
class DatabaseHelper {
    companion object {
        /** Runs [body] in one transaction of [transacter] (FeedDatabase's writes). */
        @JvmStatic
        fun runTransaction(transacter: Transacter, body: (TransactionWithoutReturn) -> Unit) {
            transacter.transaction { body(this) }
        }
    }
}
