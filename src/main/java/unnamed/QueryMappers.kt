package unnamed

import app.cash.sqldelight.db.SqlCursor

/** Row mappers of the news queries. */
object QueryMappers {
    /** Reads the single read-flag column; a NULL flag counts as unread. */
    val isRead: (SqlCursor) -> Boolean = { cursor -> cursor.getBoolean(0) == true }
}
