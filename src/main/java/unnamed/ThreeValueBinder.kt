/*
 * A SQLDelight binder that fills three nullable string parameters of a prepared statement, in
 * declaration order.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

/** Binds [first], [second] and [third] as parameters 0, 1 and 2. */
class ThreeValueBinder(
    private val first: String?,
    private val second: String?,
    private val third: String?,
    @JvmField val kind: Int,
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * Indexes start at 0; a null string binds SQL NULL.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, first)
        statement.bindString(1, second)
        statement.bindString(2, third)
    }
}
