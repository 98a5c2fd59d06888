/*
 * Turns one row of a SQLDelight cursor into a value by reading its columns by position and passing
 * them, in column order, to a vararg mapper function. The kind given at construction picks the row
 * shape: kind 0 passes 25 columns, and any other kind passes 27, the extra two being trailing
 * nullable strings. Typed columns go through the adapters on the database, which are cast to
 * Issue.Adapter at each use. The invoke override lets an instance serve directly as the
 * cursor-to-value function.
 */
package unnamed

import kotlin.jvm.functions.FunctionN
import app.cash.sqldelight.db.SqlCursor

          /**
           * The mapper gets every column as a separate argument, so its arity must match the
           * column count that kind selects. Kind is fixed for the instance's whole life.
           */
          class RowMapper(
            private val mapper: FunctionN<Any?>,
            private val queries: ContentDatabase,
            private val kind: Int,
        ) : Function1<SqlCursor, Any?> {

            /**
             * Columns read with !! must be non-null in the row, since a null there throws
             * NullPointerException. Every other column passes null straight on to the mapper.
             */
            fun mapRow(cursor: SqlCursor): Any? {
        when(kind) {
          // For example, with kind 0 a row yields 25 mapper arguments from columns 0 to 24. If
          // column 14 holds 3, it reaches the mapper as lastSeenPageAdapter.decode(3).toInt().
          0 -> {
                        val res = cursor
                         return mapper.invoke(
                res.getString(0)!!,
                res.getString(1),
                CursorColumnReader.readAdaptedColumn(res, 2, (queries.adapters as Issue.Adapter).numberAdapter),
                CursorColumnReader.readAdaptedColumn(res, 3, (queries.adapters as Issue.Adapter).pagesAdapter),
                res.getBoolean(4),
                res.getString(5)?.let { (queries.adapters as Issue.Adapter).releaseDateAdapter.decode(it) },
                (queries.adapters as Issue.Adapter).formatRatioAdapter.decode(res.getDouble(6)!!),
                res.getBoolean(7)!!,
                res.getBoolean(8)!!,
                res.getString(9)?.let { (queries.adapters as Issue.Adapter).availableFormatAdapter.decode(it) },
                res.getBoolean(10)!!,
                CursorColumnReader.readAdaptedColumn(res, 11, (queries.adapters as Issue.Adapter).favoriteStateAdapter),
                res.getBoolean(12)!!,
                res.getBoolean(13)!!,
                res.getLong(14)?.let { (queries.adapters as Issue.Adapter).lastSeenPageAdapter.decode(it).toInt() },
                res.getLong(15)?.let { (queries.adapters as Issue.Adapter).userLastSeenPageAdapter.decode(it).toInt() },
                res.getLong(16)!!,
                res.getString(17),
                res.getString(18),
                res.getString(19)!!,
                res.getString(20),
                res.getString(21)!!,
                res.getString(22),
                res.getString(23),
                res.getString(24),
              )
                  }
          else -> {
                        // Columns 0 to 24 are read the same way as for kind 0, then columns 25 and
                        // 26 as nullable strings, so the query behind the cursor must return at
                        // least 27 columns.
                        val res = cursor
                         return mapper.invoke(
                res.getString(0)!!,
                res.getString(1),
                CursorColumnReader.readAdaptedColumn(res, 2, (queries.adapters as Issue.Adapter).numberAdapter),
                CursorColumnReader.readAdaptedColumn(res, 3, (queries.adapters as Issue.Adapter).pagesAdapter),
                res.getBoolean(4),
                res.getString(5)?.let { (queries.adapters as Issue.Adapter).releaseDateAdapter.decode(it) },
                (queries.adapters as Issue.Adapter).formatRatioAdapter.decode(res.getDouble(6)!!),
                res.getBoolean(7)!!,
                res.getBoolean(8)!!,
                res.getString(9)?.let { (queries.adapters as Issue.Adapter).availableFormatAdapter.decode(it) },
                res.getBoolean(10)!!,
                CursorColumnReader.readAdaptedColumn(res, 11, (queries.adapters as Issue.Adapter).favoriteStateAdapter),
                res.getBoolean(12)!!,
                res.getBoolean(13)!!,
                res.getLong(14)?.let { (queries.adapters as Issue.Adapter).lastSeenPageAdapter.decode(it).toInt() },
                res.getLong(15)?.let { (queries.adapters as Issue.Adapter).userLastSeenPageAdapter.decode(it).toInt() },
                res.getLong(16)!!,
                res.getString(17),
                res.getString(18),
                res.getString(19)!!,
                res.getString(20),
                res.getString(21)!!,
                res.getString(22),
                res.getString(23),
                res.getString(24),
                res.getString(25),
                res.getString(26),
              )
                  }
        }
    }

    /**
     * Lets an instance be passed wherever a function from SqlCursor to a value is expected.
     */
    override fun invoke(cursor: SqlCursor): Any? {
        return mapRow(cursor)
    }
}
