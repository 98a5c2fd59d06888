package unnamed

import java.time.LocalDate

/**
 * The issue store that DataService hands out: issues are found through the magazine repository.
 */
class IssueRepository3(
    val database: AppDatabase,
    private val issueDB: MagazineRepository2,
    appDispatchers: AppDispatchers
) {
    fun findById(id: String): Magazine? = issueDB.getMagazine(id)

    /** The dispatchers its queries are read on. */
    val dispatchers = appDispatchers

    /** Builds the kiosk's IssueData from a select_last_access row (IssueCursorMapper kind 1). */
    fun issueDataObjectMapper(
        id: String, cover: String?, titleName: String?, titleId: String?, number: Long, releaseDate: LocalDate?,
        formatRatio: Double, brandName: String?, brandImage: String?, brandDescription: String?, isFree: Boolean,
        storeProductId: String?, periodicity: String?, favorite: Boolean, lastSeenPage: Long?,
        userLastSeenPage: Long?, pages: Long,
    ): IssueData = IssueData(
        id = id,
        brandName = brandName,
        brandImage = brandImage,
        brandDescription = brandDescription,
        releaseDate = releaseDate,
        cover = cover,
        formatRatio = formatRatio.toFloat(),
        isFree = isFree,
        storeProductId = storeProductId,
        periodicity = periodicity,
        favorite = favorite,
        titleId = titleId,
        title = titleName,
        number = number.toInt(),
        lastSeenPage = lastSeenPage?.toInt(),
        userLastSeenPage = userLastSeenPage?.toInt(),
        pages = pages.toInt(),
    )
}
