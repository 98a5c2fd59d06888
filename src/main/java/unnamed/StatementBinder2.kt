package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement as SqlStatement

internal class StatementBinder2(private val key: String, private val rowId: Long) : (SqlStatement) -> Unit{
    override fun invoke(statement: SqlStatement) {
        // Binds the row id at index 0 and the key at index 1.
        statement.bindLong(0, rowId)
        statement.bindString(1, key)
    }
}
