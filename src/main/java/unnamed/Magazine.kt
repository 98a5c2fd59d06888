/*
 * Holds one magazine issue's catalog, sale, offline and reading data. It exposes that data through
 * the item, bookmark, reader and issue interfaces by mapping its fields onto their properties.
 */
package unnamed

import java.time.LocalDate

data class Magazine(
    override val id: String,
    val brandId: String?,
    val brandName: String?,
    val categoryId: String?,
    val titleId: String?,
    override val title: String?,
    override val number : Int,
    val pages: Int,
    val cover: String?,
    val availableForSale:Boolean?,
    val releaseDate: LocalDate?,
    val formatRatio: Float,
    val hasToc: Boolean,
    val isFree: Boolean,
    val availableFormat: List<String>,
    val bookmarked: Boolean,
    val state: Int,
    val synced: Boolean,
    val wantedOffline: Boolean,
    val lastSeenPage: Int?,
    override val userLastSeenPage: Int?,
    val lastAccess: Long,
    val storeProductId: String?,
    val periodicity : String?,
) : MagazineItem, BookmarkableItem, ReaderState, Issue {
    /**
     * isBookmarked, checked and isChecked all read bookmarked, so they always agree.
     */
    override val isBookmarked: Boolean
        get() = bookmarked

    // What the reader shows of the issue: its bookmark, cover, page ratio and the page to reopen.
    override val checked: Boolean
        get() = bookmarked
    override val isChecked: Boolean
        get() = bookmarked
    override val imageUrl: String?
        get() = cover
    override val scale: Float
        get() = formatRatio
    /**
     * The resume page comes from userLastSeenPage, while the start page uses lastSeenPage, and
     * either may be null.
     */
    override val resumePage: Int?
        get() = userLastSeenPage
    override val startPage: Int?
        get() = lastSeenPage
}
