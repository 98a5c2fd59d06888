package unnamed

import java.time.LocalDate

/**
 * The issues sold under these store product ids (Issue.sq's select by storeProductId, SqlSelectQuery
 * kind 5), as the purchased list shows them (IssueData). It stands beside SqlSelectQuery until that
 * query is in the build.
 */
fun MagazineRepository2.findByProductIds(storeProductIds: Collection<String>): List<IssueData> {
    val queries = database.issueQueries
    // id, cover, release_date, format_ratio, is_free, storeProductId, periodicity, title_id,
    // title.name, number, favorite, wanted_offline, pages, loadedCount, last_fav, last_dl
    val row: RowFactory = { id, cover, releaseDate, formatRatio, isFree, storeProductId, periodicity, titleId,
                            titleName, number, favorite, wantedOffline, pages, loadedCount, lastFav, lastDl ->
        val pageCount = pages as Int
        IssueData(
            id = id as String,
            brandName = null,
            brandImage = null,
            brandDescription = null,
            releaseDate = releaseDate as LocalDate?,
            cover = cover as String?,
            formatRatio = formatRatio as Float,
            isFree = isFree as Boolean,
            storeProductId = storeProductId as String?,
            periodicity = periodicity as String?,
            downloadProgress = if (pageCount > 0) ((loadedCount as Double) * 100 / pageCount).toInt() else null,
            favorite = favorite as Boolean,
            downloaded = wantedOffline as Boolean,
            lastFav = lastFav as Long,
            lastDl = lastDl as Long,
            titleId = titleId as String?,
            title = titleName as String?,
            number = number as Int,
            pages = pageCount,
        )
    }
    @Suppress("UNCHECKED_CAST")
    return SqlSelectQuery(queries, storeProductIds, IssueRowMapper(row, queries, 0)).executeAsList() as List<IssueData>
}
