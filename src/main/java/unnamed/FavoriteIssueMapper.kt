/*
 * Maps one favourites row to IssueData. The brand fields stay null, wantedOffline becomes
 * downloaded, formatRatio is narrowed to Float, and number and pages are narrowed to Int.
 */
package unnamed

import java.time.LocalDate

/**
 * Builds the kiosk's IssueData from a select_favorites row (IssueCursorMapper kind 0); the download
 * progress is the share of the issue's pages that are loaded.
 */
object FavoriteIssueMapper :
    Function17<String, String?, LocalDate?, Double, Boolean, String?, String?, String?, String?, Long, Boolean, Long, Boolean, Boolean, Long, Double, Long, IssueData> {
    /**
     * downloadProgress is a truncated percentage: 3 of 8 pages loaded gives 300 / 8 = 37.5, which
     * becomes 37. A row with 0 pages gets null instead of a division by zero.
     */
    override fun invoke(
        id: String, cover: String?, releaseDate: LocalDate?, formatRatio: Double, isFree: Boolean,
        storeProductId: String?, periodicity: String?, titleId: String?, titleName: String?, number: Long,
        favorite: Boolean, favoriteState: Long, favoriteSynced: Boolean, wantedOffline: Boolean, pages: Long,
        loadedCount: Double, lastFav: Long,
    ): IssueData = IssueData(
        id = id,
        brandName = null,
        brandImage = null,
        brandDescription = null,
        releaseDate = releaseDate,
        cover = cover,
        formatRatio = formatRatio.toFloat(),
        isFree = isFree,
        storeProductId = storeProductId,
        periodicity = periodicity,
        downloadProgress = if (pages > 0) (loadedCount * 100 / pages).toInt() else null,
        favorite = favorite,
        downloaded = wantedOffline,
        lastFav = lastFav,
        titleId = titleId,
        title = titleName,
        number = number.toInt(),
        pages = pages.toInt(),
    )
}
