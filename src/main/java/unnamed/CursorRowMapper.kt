/*
 * Turns one SqlDelight cursor row into an object. It reads nineteen columns, decodes two of them
 * through the adapters on holder's newsAdapter, and passes them all to block. invoke is the
 * Function1 entry point a query calls for each row, and it forwards to mapRow. Both methods switch
 * on index, but every branch reads the same columns the same way. Required columns are read with
 * !!, so a SQL NULL in one of them throws instead of producing a row.
 */
package unnamed

import app.cash.sqldelight.db.SqlCursor

/**
 * index selects the branch in invoke and mapRow, and values outside 0 to 4 fall to else, which
 * maps the same as the rest. AbstractLambda(1) passes an arity of one, matching the single cursor
 * parameter.
 */
class CursorRowMapper(
    @JvmField val block: NewsItemMapperReference,
    @JvmField val holder: ArticleQueries,
    @JvmField val index: Int
) : AbstractLambda(1), Function1<SqlCursor, Any?> {

    /**
     * Reads columns 0 through 18 in order and passes them positionally to block, so column order
     * must match block's parameter order. Columns 0, 1, 6, 14 and 18 must be non-null; 2 to 5, 7
     * to 13 and 15 to 17 pass through as nullable.
     */
    fun mapRow(cursor: SqlCursor): Any? = when(index) {
        // Column 6 is read as a required string and decoded by publicationDateAdapter. Column 10
        // stays null when NULL; otherwise readingTimeAdapter decodes the long, the result is cast
        // to Number and narrowed with toInt, so a decoded 300L becomes the Int 300. If
        // holder.newsAdapter is not a NewsAdapter, the cast throws ClassCastException.
        0 -> block.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            (holder.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.let { ((holder.newsAdapter as NewsAdapter).readingTimeAdapter.decode(it) as Number).toInt() },
            cursor.getLong(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getBoolean(14)!!,
            cursor.getBoolean(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getBoolean(18)!!
        )
        // Branches 1 through 4 and else repeat the index 0 mapping column for column.
        1 -> block.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            (holder.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.let { ((holder.newsAdapter as NewsAdapter).readingTimeAdapter.decode(it) as Number).toInt() },
            cursor.getLong(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getBoolean(14)!!,
            cursor.getBoolean(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getBoolean(18)!!
        )
        2 -> block.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            (holder.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.let { ((holder.newsAdapter as NewsAdapter).readingTimeAdapter.decode(it) as Number).toInt() },
            cursor.getLong(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getBoolean(14)!!,
            cursor.getBoolean(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getBoolean(18)!!
        )
        3 -> block.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            (holder.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.let { ((holder.newsAdapter as NewsAdapter).readingTimeAdapter.decode(it) as Number).toInt() },
            cursor.getLong(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getBoolean(14)!!,
            cursor.getBoolean(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getBoolean(18)!!
        )
        4 -> block.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            (holder.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.let { ((holder.newsAdapter as NewsAdapter).readingTimeAdapter.decode(it) as Number).toInt() },
            cursor.getLong(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getBoolean(14)!!,
            cursor.getBoolean(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getBoolean(18)!!
        )
        else -> block.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            (holder.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getString(9),
            cursor.getLong(10)?.let { ((holder.newsAdapter as NewsAdapter).readingTimeAdapter.decode(it) as Number).toInt() },
            cursor.getLong(11),
            cursor.getString(12),
            cursor.getString(13),
            cursor.getBoolean(14)!!,
            cursor.getBoolean(15),
            cursor.getString(16),
            cursor.getString(17),
            cursor.getBoolean(18)!!
        )
    }

    /**
     * Called once for each row by the query; every index value ends in mapRow, which switches on
     * index again, so the result depends only on the row the cursor is currently on.
     */
    override fun invoke(cursor: SqlCursor): Any? {
        return when(index) {
            0 -> {
                mapRow(cursor)
            }
            1 -> {
                mapRow(cursor)
            }
            2 -> {
                mapRow(cursor)
            }
            3 -> {
                mapRow(cursor)
            }
            4 -> {
                mapRow(cursor)
            }
            else -> {
                mapRow(cursor)
            }
        }
    }
}
