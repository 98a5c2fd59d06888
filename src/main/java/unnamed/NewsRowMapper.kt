package unnamed

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function19

/**
 * Reads one row of the News.sq list statements (the 19 columns of NewsItem, in its order) and hands
 * them to [mapper]; [variant] names the statement that the row comes from.
 */
class NewsRowMapper(
    private val mapper: Function19<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    private val queries: ArticleQueries,
    val variant: Int,
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any = mapper(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        (queries.newsAdapter as NewsAdapter).publicationDateAdapter.decode(cursor.getString(6)!!),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getString(9),
        cursor.getLong(10)?.toInt(),
        cursor.getLong(11),
        cursor.getString(12),
        cursor.getString(13),
        cursor.getBoolean(14)!!,
        cursor.getBoolean(15),
        cursor.getString(16),
        cursor.getString(17),
        cursor.getBoolean(18)!!,
    )!!
}
