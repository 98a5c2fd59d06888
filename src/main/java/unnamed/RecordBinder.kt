/*
 * Binds ten values to a SQLDelight prepared statement at indices 0 to 9. Strings and booleans are
 * passed as they are, while the date, limit, score and offset are encoded through column adapters
 * taken from adapters.adapters.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate
import app.cash.sqldelight.db.SqlPreparedStatement

class RecordBinder(
    val title: String?,
    val date: LocalDate?,
    val label: String?,
    val enabled: Boolean,
    val active: Boolean,
    val adapters: ContentDatabase,
    val limit: Int,
    val category: String?,
    val score: Float,
    val offset: Int,
    val source: String?,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, title)
        // A null date binds NULL without calling the adapter. Otherwise the encoded value must be
        // a String, or the cast throws.
        statement.bindString(
            1, if (date != null) with(adapters.adapters as ColumnMappers) { (dateAdapter as ColumnAdapter<Any, Any>).encode(date) as String } else {
                null
            }
        )
        statement.bindString(2, label)
        statement.bindBoolean(3, enabled)
        statement.bindBoolean(4, active)
        // Here and for score and offset, the adapter's output must be a Long or Double to match
        // the bind call.
        statement.bindLong(5, with(adapters.adapters as ColumnMappers) { (limitAdapter as ColumnAdapter<Any, Any>).encode(limit) as Long })
        statement.bindString(6, category)
        statement.bindDouble(7, ((adapters.adapters as ColumnMappers).scoreAdapter as ColumnAdapter<Any, Any>).encode(score) as Double)
        statement.bindLong(8, with(adapters.adapters as ColumnMappers) { (offsetAdapter as ColumnAdapter<Any, Any>).encode(offset) as Long })
        statement.bindString(9, source)
    }
}
