package unnamed

import java.time.LocalDate

/** One row of Issue.sq's issue query (select_item): the issue with its page counts, title, brand and category. */
data class IssueWithPages(
    val id: String,
    val cover: String?,
    val number: Int,
    val pages: Int,
    val availableForSale: Boolean?,
    val releaseDate: LocalDate?,
    val formatRatio: Float,
    val hasToc: Boolean,
    val isFree: Boolean,
    val availableFormat: List<String>?,
    val favorite: Boolean,
    val favoriteState: Int,
    val favoriteSynced: Boolean,
    val wantedOffline: Boolean,
    val lastSeenPage: Int?,
    val userLastSeenPage: Int?,
    val lastAccess: Long,
    val storeProductId: String?,
    val periodicity: String?,
    val titleId: String,
    val titleName: String?,
    val brandId: String,
    val brandName: String?,
    val categoryId: String?,
    val categoryTitle: String?,
)
