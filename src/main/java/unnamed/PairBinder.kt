/*
 * Serves as the binder lambda of an SqlDriver call, filling the statement's first two placeholders
 * in order; a null string is bound as SQL NULL.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

/** Binds [first] and [second] as parameters 0 and 1. */
class PairBinder(
    private val first: String?,
    private val second: String?,
    @JvmField val kind: Int,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, first)
        statement.bindString(1, second)
    }
}
