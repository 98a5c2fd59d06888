/*
 * Turns the current row of a SQLDelight cursor into a value by passing 17 columns to a 17-argument
 * mapper, with kind selecting one of two column layouts. A column read with !! must be non-null,
 * or the read throws; nullable columns pass null through. The container's IssueColumnAdapters
 * decode the dates, doubles, some text columns and, in the second layout, two integer columns. The
 * mapper therefore gets decoded values rather than raw cursor types. invoke sends every call to
 * mapCursor.
 */
package unnamed

import java.time.LocalDate
import app.cash.sqldelight.db.SqlCursor
import unnamed.IssueColumnAdapters as IssueAdapter
import unnamed.CursorDecoding as CursorColumnReader

class CursorMapper2(
        @JvmField val mapper: Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
        @JvmField val container: ContentDatabase,
        @JvmField val kind: Int
) : AbstractLambda(1), Function1<Any?, Any?> {

    /**
     * For any non-zero kind the date is at column 5 and the double at 6. Columns 14 and 15 are
     * longs decoded by intAdapter and secondaryIntAdapter, then narrowed with toInt. If the
     * decoded value is a Long, only its low 32 bits survive, so 4294967297 becomes 1.
     */
    fun mapCursor(cursor: SqlCursor): Any? =
            when (this.kind) {
                // Kind 0 reads a date string at column 2, a decoded double at 3, booleans at 4,
                // 10, 12 and 13, and a raw double and long at 15 and 16.
                0 -> {
                    // A null date column becomes a null argument; otherwise the dateAdapter result
                    // is cast to LocalDate, which throws if it is some other type.
                    this.mapper.invoke(
                            cursor.getString(0)!!,
                            cursor.getString(1),
                            (cursor.getString(2))?.let { ((this.container.adapters as IssueAdapter).dateAdapter as ValueAdapter).decode(it) as LocalDate },
                            ((this.container.adapters as IssueAdapter).doubleAdapter as ValueAdapter).decode(cursor.getDouble(3)!!),
                            cursor.getBoolean(4)!!,
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            (this.container.adapters as IssueAdapter).textAdapter.let { CursorColumnReader.readDecoded(cursor, 9, it as ValueAdapter) },
                            cursor.getBoolean(10)!!,
                            (this.container.adapters as IssueAdapter).secondaryTextAdapter.let { CursorColumnReader.readDecoded(cursor, 11, it as ValueAdapter) },
                            cursor.getBoolean(12)!!,
                            cursor.getBoolean(13)!!,
                            (this.container.adapters as IssueAdapter).tertiaryTextAdapter.let { CursorColumnReader.readDecoded(cursor, 14, it as ValueAdapter) },
                            cursor.getDouble(15)!!,
                            cursor.getLong(16)!!
                    )
                }
                else -> this.mapper.invoke(
                        cursor.getString(0)!!,
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        (this.container.adapters as IssueAdapter).textAdapter.let { CursorColumnReader.readDecoded(cursor, 4, it as ValueAdapter) },
                        (cursor.getString(5))?.let { ((this.container.adapters as IssueAdapter).dateAdapter as ValueAdapter).decode(it) as LocalDate },
                        ((this.container.adapters as IssueAdapter).doubleAdapter as ValueAdapter).decode(cursor.getDouble(6)!!),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getBoolean(10)!!,
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getBoolean(13)!!,
                        (cursor.getLong(14))?.let {
                            ((((this.container.adapters as IssueAdapter).intAdapter as ValueAdapter).decode(it)) as Number).toInt()
                        },
                        (cursor.getLong(15))?.let {
                            ((((this.container.adapters as IssueAdapter).secondaryIntAdapter as ValueAdapter).decode(it)) as Number).toInt()
                        },
                        (this.container.adapters as IssueAdapter).tertiaryTextAdapter.let { CursorColumnReader.readDecoded(cursor, 16, it as ValueAdapter) }
                )
            }



    /**
     * Both branches call mapCursor, which itself switches on kind.
     */
    override fun invoke(p1: Any?): Any? =
            when (this.kind) {
                0 -> this.mapCursor(p1 as SqlCursor)
                else -> this.mapCursor(p1 as SqlCursor)
            }
}
