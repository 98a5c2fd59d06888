package unnamed

import app.cash.sqldelight.db.SqlCursor

/** Row mappers of the News.sq statements that select a single column. */
object NewsRowMappers {
    /** The one boolean column of an existence check. */
    @JvmField
    val exists: (SqlCursor) -> Any = { cursor -> cursor.getBoolean(0)!! }
}
