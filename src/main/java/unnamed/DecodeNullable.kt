package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlCursor

/**
 * Reads an INTEGER column and decodes it through [adapter]; a NULL column gives null without
 * calling the adapter.
 */
fun decodeNullable(cursor: SqlCursor, index: Int, adapter: ColumnAdapter<Any, Any>): Any? {
    return cursor.getLong(index)?.let { adapter.decode(it) }
}
