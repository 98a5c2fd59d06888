package unnamed

import app.cash.sqldelight.db.SqlCursor

/** Row mappers of the Issue.sq statements that select a single column. */
object RowMappers {
    /** The publicationYear column of selectPublicationYears, a four-digit year string. */
    @JvmField
    val TITLE: (SqlCursor) -> Any = { cursor -> cursor.getString(0)!! }
}
