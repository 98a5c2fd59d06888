package unnamed

import app.cash.sqldelight.db.SqlCursor
import java.time.LocalDate

/**
 * Maps a row of the kiosk's issue lists (Issue.sq) through [mapper]: kind 0 the 17 columns of
 * select_favorites, kind 1 the 17 columns of select_last_access. The release date is decoded with
 * the issue table's adapter of [queries].
 */
class IssueCursorMapper(
    mapper: Function<Any>,
    private val queries: ContentDatabase,
    private val kind: Int,
) : (SqlCursor) -> Any {

    // The row's 17 values in column order, typed as the query gives them.
    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as Function17<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>

    private fun releaseDate(cursor: SqlCursor, index: Int): LocalDate? =
        cursor.getString(index)?.let { (queries.adapters as Issue.Adapter).releaseDateAdapter.decode(it) }

    override fun invoke(cursor: SqlCursor): Any = when (kind) {
        // id, cover, release_date, format_ratio, is_free, storeProductId, periodicity, title_id,
        // title.name, number, favorite, favorite_state, favorite_synced, wanted_offline, pages,
        // loadedCount, last_fav
        0 -> mapper(
            cursor.getString(0)!!, cursor.getString(1), releaseDate(cursor, 2), cursor.getDouble(3)!!,
            cursor.getBoolean(4)!!, cursor.getString(5), cursor.getString(6), cursor.getString(7),
            cursor.getString(8), cursor.getLong(9)!!, cursor.getBoolean(10)!!, cursor.getLong(11)!!,
            cursor.getBoolean(12)!!, cursor.getBoolean(13)!!, cursor.getLong(14)!!, cursor.getDouble(15)!!,
            cursor.getLong(16)!!,
        )
        // id, cover, title.name, title_id, number, release_date, format_ratio, brandName,
        // brandImage, brandDescription, is_free, storeProductId, periodicity, favorite,
        // lastSeenPage, userLastSeenPage, pages
        else -> mapper(
            cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3),
            cursor.getLong(4)!!, releaseDate(cursor, 5), cursor.getDouble(6)!!, cursor.getString(7),
            cursor.getString(8), cursor.getString(9), cursor.getBoolean(10)!!, cursor.getString(11),
            cursor.getString(12), cursor.getBoolean(13)!!, cursor.getLong(14), cursor.getLong(15),
            cursor.getLong(16)!!,
        )
    }
}
