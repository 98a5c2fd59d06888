/*
 * Binds rowId at parameter index 0 and key at index 1 of a SQLDelight prepared statement, for use
 * as its binder function.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

internal class StatementBinder2(private val key: String, private val rowId: Long) : (SqlPreparedStatement) -> Unit{
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindLong(0, rowId)
        statement.bindString(1, key)
    }
}
