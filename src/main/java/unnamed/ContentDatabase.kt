package unnamed

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * A generated *Queries class: the statements of one .sq file over the shared driver, with the
 * column adapters of its table in [adapters]. The query and binder classes run their statements
 * through [driver] and call [notifyQueries] from outside, so both are public here; transactions
 * and the pending notifications are SQLDelight's own.
 */
open class ContentDatabase private constructor(
    @JvmField val driver: SqlDriver,
    @JvmField val adapters: Any?,
    private val transacter: Transactions,
) : Transacter by transacter {

    constructor(driver: SqlDriver, adapters: Any? = null) : this(driver, adapters, Transactions(driver))

    /** Tells the queries that watch the tables given to [tableProvider] to run again. */
    fun notifyQueries(identifier: Int, tableProvider: ((String) -> Unit) -> Unit) {
        transacter.notify(identifier, tableProvider)
    }

    private class Transactions(driver: SqlDriver) : TransacterImpl(driver) {
        fun notify(identifier: Int, tableProvider: ((String) -> Unit) -> Unit) {
            notifyQueries(identifier, tableProvider)
        }
    }

    companion object {
        /** The placeholder list of an IN clause: "(?, ?, ?)" for 3. */
        @JvmStatic
        fun createArguments(count: Int): String {
            if (count == 0) return "()"
            return (1..count).joinToString(separator = ", ", prefix = "(", postfix = ")") { "?" }
        }
    }
}
