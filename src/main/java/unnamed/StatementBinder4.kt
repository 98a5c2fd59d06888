/*
 * Binds parameters of an SQLDelight prepared statement. Slots 0 to 2 always get flag, the encoded
 * index and enabled. Kind 0 then binds values as one string at slot 3, while any other kind binds
 * each string of the values collection from slot 3 upward.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the query parameters; [kind] 0 binds a single string, any other kind binds every
 * string of [values] starting at index 3.
 */
class StatementBinder4(
    private val flag: Boolean,
    private val database: ContentDatabase,
    private val index: Int,
    private val enabled: Boolean,
    private val values: Any,
    private val kind: Int,
) : AbstractLambda(1),
    Function1<SqlPreparedStatement, Any?> {
    override operator fun invoke(statement: SqlPreparedStatement) {
        when (kind) {
            0 -> {
                statement.bindBoolean(0, flag)
                statement.bindLong(1, (database.adapters as TableAdapter).columnAdapter.encode(index) as Long)
                statement.bindBoolean(2, enabled)
                statement.bindString(3, values as String)
            }
            else -> {
                statement.bindBoolean(0, flag)
                statement.bindLong(1, (database.adapters as TableAdapter).columnAdapter.encode(index) as Long)
                statement.bindBoolean(2, enabled)

                // For example, three strings fill slots 3, 4 and 5, and an empty collection leaves
                // only slots 0 to 2 bound.
                var i = 3
                for (obj in values as Collection<*>) {
                    statement.bindString(i, obj as String)
                    i++
                }
            }
        }
    }
}
