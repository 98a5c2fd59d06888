/*
 * Maps one SqlCursor row of fourteen columns to an object through the supplied Function14. Both
 * kind branches read the same columns in the same way: strings, a long, a double and booleans,
 * each by index. Column 5 is decoded into a LocalDate by the releaseDateAdapter of Issue.Adapter.
 * invoke passes straight to mapRow, so an instance works anywhere a (SqlCursor) -> Any row mapper
 * is expected.
 */
package unnamed

import java.time.LocalDate

import app.cash.sqldelight.db.SqlCursor

internal class CursorRowMapper2(
    val mapper: Function14<String, String?, String?, String?, Long, LocalDate?, Double, String?, String?, String?, Boolean, String?, String?, Boolean, Any>,
    val adapters: ContentDatabase,
    val kind: Int,
) : (SqlCursor) -> Any {

    fun mapRow(cursor: SqlCursor): Any {
        return when (kind) {
            0 -> {
                // Columns 0, 4, 6, 10 and 13 must be non-null, or the !! throws NullPointerException.
                val column0 = cursor.getString(0)!!
                val column1 = cursor.getString(1)
                val column2 = cursor.getString(2)
                val column3 = cursor.getString(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getString(5)
                // The database adapters are cast to Issue.Adapter; an adapter of any other type
                // throws ClassCastException here.
                val columnAdapters = adapters.adapters as Issue.Adapter
                // A null column 5 stays null instead of being decoded, which is why the mapper
                // takes a nullable LocalDate.
                val date = (if (column5 == null) null else columnAdapters.releaseDateAdapter.decode(column5))
                val column6 = cursor.getDouble(6)!!
                val column7 = cursor.getString(7)
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getBoolean(10)!!
                val column11 = cursor.getString(11)
                val column12 = cursor.getString(12)
                val column13 = cursor.getBoolean(13)!!
                // Arguments are passed in column order, with the decoded date in place of the raw
                // string from column 5.
                mapper.invoke(column0, column1, column2, column3, column4, date, column6, column7, column8, column9, column10, column11, column12, column13)
            }
            else -> {
                // Same reads in the same order as kind 0.
                val column0 = cursor.getString(0)!!
                val column1 = cursor.getString(1)
                val column2 = cursor.getString(2)
                val column3 = cursor.getString(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getString(5)
                val columnAdapters = adapters.adapters as Issue.Adapter
                val date = (if (column5 == null) null else columnAdapters.releaseDateAdapter.decode(column5))
                val column6 = cursor.getDouble(6)!!
                val column7 = cursor.getString(7)
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getBoolean(10)!!
                val column11 = cursor.getString(11)
                val column12 = cursor.getString(12)
                val column13 = cursor.getBoolean(13)!!
                mapper.invoke(column0, column1, column2, column3, column4, date, column6, column7, column8, column9, column10, column11, column12, column13)
            }
        }
    }

    override fun invoke(cursor: SqlCursor) = when (kind) {
        0 -> mapRow(cursor)
        else -> mapRow(cursor)
    }
}
