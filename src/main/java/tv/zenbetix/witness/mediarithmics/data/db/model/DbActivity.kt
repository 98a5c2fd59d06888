/*
 * Describes the activity table: its column names, the SQL to create, query, insert and delete
 * rows, a plain data implementation, and a mapper from a cursor row to that implementation.
 */
package tv.zenbetix.witness.mediarithmics.data.db.model

import android.database.Cursor

interface DbActivity {
    val id: Long
    val json: String?
    val status: Boolean?
    val lastModified: Long

    data class Impl(override val id: Long,
                    override val json: String?,
                    override val status: Boolean?,
                    override val lastModified: Long)
        : DbActivity

    companion object {
        const val TABLE_NAME = "activity"
        const val _ID = "_id"
        const val JSON = "json"
        const val STATUS = "status"
        const val LAST_MODIFIED = "last_modified"

        /**
         * Rows are written by DataSource with status as 1 or 0 and the column defaults to 0;
         * last_modified is NOT NULL, so every insert must supply it.
         */
        const val CREATE_TABLE = "CREATE TABLE $TABLE_NAME(\n" +
                "    $_ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "    $JSON TEXT,\n" +
                "    $STATUS INTEGER DEFAULT 0,\n" +
                "    $LAST_MODIFIED INTEGER NOT NULL\n" +
                ")"
        const val CREATE_INDEX_ACTIVITY_STATUS = "CREATE INDEX IF NOT EXISTS ${TABLE_NAME}_idx_$STATUS ON $TABLE_NAME($STATUS)"
        const val SQL_SELECT_ALL = "SELECT * FROM $TABLE_NAME ORDER BY $LAST_MODIFIED ASC"
        /**
         * Only _id carries a uniqueness constraint and it is never bound here, so the REPLACE
         * branch does not come into play for these inserts.
         */
        const val SQL_INSERT_ITEM = "INSERT OR REPLACE INTO $TABLE_NAME($JSON, $STATUS, $LAST_MODIFIED) VALUES(?, ?, ?)"
        const val SQL_DELETE_ITEM = "DELETE from $TABLE_NAME where $_ID = ?"
    }

    class RowMapper {
        fun map(cursor: Cursor): DbActivity {
            // Columns are read by position (0 _id, 1 json, 2 status, 3 last_modified), which
            // relies on SELECT * returning them in CREATE_TABLE order; status is true only when it
            // equals 1, so a stored 0 gives false and NULL gives null.
            return Impl(
                cursor.getLong(0),
                if (cursor.isNull(1)) null else cursor.getString(1),
                if (cursor.isNull(2)) null else cursor.getInt(2) == 1,
                cursor.getLong(3)
            )
        }
    }
}
