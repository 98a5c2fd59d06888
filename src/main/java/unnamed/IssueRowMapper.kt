/*
 * Turns one SqlCursor row of sixteen columns into an object. It reads each column by index and
 * decodes the date, the ratio and two long columns through adapters from columnAdapters.adapters.
 * All sixteen values then go to the factory in column order. invoke is the Function1 entry point
 * and always delegates to mapRow. The variant value selects between two branches that read and
 * decode the row identically, so it does not change the result.
 */
package unnamed

import java.time.LocalDate
import app.cash.sqldelight.db.SqlCursor

class IssueRowMapper(factory: RowFactory, val columnAdapters: ContentDatabase, val variant: Int) : AbstractLambda(1), Function1<SqlCursor, Any?> {

    /**
     * Receives the sixteen column values by position; since every parameter is Any?, passing them
     * in the wrong order would not be caught at compile time and would silently assign values to
     * the wrong fields.
     */
    val factory: Function16<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> = factory

    fun mapRow(cursor: SqlCursor): Any? {
        // Both variants read the same column layout
        when (variant) {
            0 -> {
                val factory = this.factory
                // The !! reads throw NullPointerException on a null column, so columns 0, 3, 4,
                // 10, 11, 13, 14 and 15 must hold values, while columns 1, 2 and 5 to 8 may be
                // null.
                val first = cursor.getString(0)!!
                val second = cursor.getString(1)
                val dateText = cursor.getString(2)
                // A null date column stays null and never reaches the adapter; otherwise the
                // decoded value is cast to LocalDate, which throws if the adapter returns any
                // other type.
                val date = if (dateText != null) ((columnAdapters.adapters as Issue.Adapter).releaseDateAdapter as ValueAdapter).decode(dateText) as LocalDate else null
                val numberAdapter = (columnAdapters.adapters as Issue.Adapter).formatRatioAdapter as ValueAdapter
                val number = cursor.getDouble(3)!!
                val decodedNumber = numberAdapter.decode(number)
                val flag4 = cursor.getBoolean(4)!!
                val text5 = cursor.getString(5)
                val text6 = cursor.getString(6)
                val text7 = cursor.getString(7)
                val text8 = cursor.getString(8)
                // columnAdapters.adapters must be an Issue.Adapter; every adapter lookup casts it and
                // throws ClassCastException otherwise.
                val rowAdapters = columnAdapters.adapters as Issue.Adapter
                // Columns 9 and 12 are decoded through CursorColumnReader, with the number adapter
                // and the pages adapter respectively.
                val decoded9 = CursorColumnReader.decodeLong(cursor, 9, rowAdapters.numberAdapter as ValueAdapter)
                val flag10 = cursor.getBoolean(10)!!
                val flag11 = cursor.getBoolean(11)!!
                val decoded12 = CursorColumnReader.decodeLong(cursor, 12, rowAdapters.pagesAdapter as ValueAdapter)
                val double13 = cursor.getDouble(13)!!
                val long14 = cursor.getLong(14)!!
                val long15 = cursor.getLong(15)!!
                return factory.invoke(first, second, date, decodedNumber, flag4, text5, text6, text7, text8, decoded9, flag10, flag11, decoded12, double13, long14, long15)
            }
            else -> {
                // This branch repeats variant 0 line for line, so any change to the column mapping
                // has to be made in both branches.
                val factory = this.factory
                val first = cursor.getString(0)!!
                val second = cursor.getString(1)
                val dateText = cursor.getString(2)
                val date = if (dateText != null) ((columnAdapters.adapters as Issue.Adapter).releaseDateAdapter as ValueAdapter).decode(dateText) as LocalDate else null
                val numberAdapter = (columnAdapters.adapters as Issue.Adapter).formatRatioAdapter as ValueAdapter
                val number = cursor.getDouble(3)!!
                val decodedNumber = numberAdapter.decode(number)
                val flag4 = cursor.getBoolean(4)!!
                val text5 = cursor.getString(5)
                val text6 = cursor.getString(6)
                val text7 = cursor.getString(7)
                val text8 = cursor.getString(8)
                val rowAdapters = columnAdapters.adapters as Issue.Adapter
                val decoded9 = CursorColumnReader.decodeLong(cursor, 9, rowAdapters.numberAdapter as ValueAdapter)
                val flag10 = cursor.getBoolean(10)!!
                val flag11 = cursor.getBoolean(11)!!
                val decoded12 = CursorColumnReader.decodeLong(cursor, 12, rowAdapters.pagesAdapter as ValueAdapter)
                val double13 = cursor.getDouble(13)!!
                val long14 = cursor.getLong(14)!!
                val long15 = cursor.getLong(15)!!
                return factory.invoke(first, second, date, decodedNumber, flag4, text5, text6, text7, text8, decoded9, flag10, flag11, decoded12, double13, long14, long15)
            }
        }
    }

    override fun invoke(cursor: SqlCursor): Any? {
        return when (variant) {
            0 -> mapRow(cursor)
            else -> mapRow(cursor)
        }
    }

}
