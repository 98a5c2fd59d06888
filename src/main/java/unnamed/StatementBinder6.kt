/*
 * A one-argument function that binds stored arguments to a SQL prepared statement. It picks one of
 * two binding layouts by a mode fixed in the constructor. The two constructors store overlapping
 * arguments in swapped fields. Mode 0 keeps the text in primaryArg and the queries in
 * secondaryArg. Mode 1 keeps the queries in primaryArg and a column value in secondaryArg. invoke
 * only delegates to bind.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import unnamed.CategoryType as ColumnValue
import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the query arguments to a prepared statement; the mode selects the query
class StatementBinder6 : Lambda<Unit>, Function1<SqlPreparedStatement, Unit> {
    /**
     * 0 or 1, set by whichever constructor runs.
     */
    val mode: Int
    val primaryArg: Any?
    val intArg: Int
    val flagArg: Boolean
    val secondaryArg: Any?
    val stringArg: String?

    constructor(queries: ContentDatabase?, intArg: Int, flagArg: Boolean, value: ColumnValue?, stringArg: String?) : super(1) {
        this.mode = 1
        this.primaryArg = queries
        this.intArg = intArg
        this.flagArg = flagArg
        this.secondaryArg = value
        this.stringArg = stringArg
    }

    constructor(stringArg: String?, queries: ContentDatabase?, intArg: Int, text: String?, flagArg: Boolean) : super(1) {
        this.mode = 0
        this.stringArg = stringArg
        this.secondaryArg = queries
        this.intArg = intArg
        this.primaryArg = text
        this.flagArg = flagArg
    }

    fun bind(statement: SqlPreparedStatement) {
        when (mode) {
            0 -> {
                // Mode 0 binds the string at index 0, the int widened to a long at 1, the text at
                // 2 and the flag at 3.
                statement.bindString(0, stringArg)
                val value = IntColumnAdapter
                    .encode(intArg) as Long?
                statement.bindLong(1, value)
                statement.bindString(2, primaryArg as String?)
                statement.bindBoolean(3, flagArg)
            }
            else -> {
                // Mode 1 binds the encoded int twice, at indexes 0 and 4; for example, 7 binds as
                // 7L both times. The flag goes at 1, the column value encoded by the queries'
                // display type adapter at 2, and the string at 3. The casts need non-null queries
                // and value from the first constructor.
                val queries = primaryArg as ContentDatabase
                val longValue =
                    IntColumnAdapter.encode(intArg)
                statement.bindLong(0, longValue)
                statement.bindBoolean(1, flagArg)
                statement.bindString(
                    2,
                    (queries.adapters as CategoryAdapter).displayTypeAdapter
                        .encode(secondaryArg as ColumnValue)
                )
                statement.bindString(3, stringArg)
                statement.bindLong(4, longValue)
            }
        }
    }

    override fun invoke(statement: SqlPreparedStatement) {
        bind(statement)
    }
}
