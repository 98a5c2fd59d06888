package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

/** Binds [flag] as parameter 0 and [value] as parameter 1. */
class TwoValueBinder(
    @JvmField val kind: Int,
    private val flag: Boolean?,
    private val value: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindBoolean(0, flag)
        statement.bindString(1, value)
    }
}
