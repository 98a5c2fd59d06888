package unnamed

import app.cash.sqldelight.db.SqlCursor

object CursorDecoding {
    /** A nullable text column decoded through its column adapter; SQL NULL stays null. */
    @JvmStatic
    fun readDecoded(cursor: SqlCursor, index: Int, adapter: ValueAdapter): Any? =
        cursor.getString(index)?.let { adapter.decode(it) }
}
