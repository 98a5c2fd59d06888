/*
 * Builds IssueData from fourteen positional values, and works as a function value whose invoke
 * forwards to createItem. The kind fixed at construction picks the branch inside createItem. The
 * companion exposes shared instances for kinds 0 and 1.
 */
package unnamed

import java.time.LocalDate

class ItemFactory(val kind: Int) :
    (String, String?, String?, String?, Long, LocalDate?, Double, String?, String?, String?, Boolean, String?, String?, Boolean) -> IssueData {

    fun createItem(
        id: String, cover: String?, title: String?, titleId: String?,
        number: Long, releaseDate: LocalDate?, formatRatio: Double, brandName: String?,
        brandImage: String?, brandDescription: String?, isFree: Boolean, storeProductId: String?,
        periodicity: String?, favorite: Boolean
    ): IssueData {
        // Kind 0 takes the first branch; any other value, negatives included, takes else.
        return when (kind) {
            // number.toInt keeps only the low 32 bits, so 4294967301 becomes 5; formatRatio is
            // narrowed from Double to Float and can lose precision.
            0 -> IssueData(
                id = id, brandName = brandName, brandImage = brandImage,
                brandDescription = brandDescription, releaseDate = releaseDate, cover = cover, formatRatio = formatRatio.toFloat(),
                isFree = isFree, storeProductId = storeProductId, periodicity = periodicity,
                favorite = favorite, titleId = titleId, title = title, number = number.toInt()
            )
            else -> IssueData(
                id = id, brandName = brandName, brandImage = brandImage,
                brandDescription = brandDescription, releaseDate = releaseDate, cover = cover, formatRatio = formatRatio.toFloat(),
                isFree = isFree, storeProductId = storeProductId, periodicity = periodicity,
                favorite = favorite, titleId = titleId, title = title, number = number.toInt()
            )
        }
    }

    /**
     * Parameter order must match the function type's; named arguments in createItem keep cover,
     * title and brand values from being swapped.
     */
    override fun invoke(
        id: String, cover: String?, title: String?, titleId: String?,
        number: Long, releaseDate: LocalDate?, formatRatio: Double, brandName: String?,
        brandImage: String?, brandDescription: String?, isFree: Boolean, storeProductId: String?,
        periodicity: String?, favorite: Boolean
    ): IssueData = createItem(
        id, cover, title, titleId, number, releaseDate, formatRatio, brandName,
        brandImage, brandDescription, isFree, storeProductId, periodicity, favorite
    )

    companion object {
        val ZERO_KIND = ItemFactory(0)
        val ONE_KIND = ItemFactory(1)
    }
}
