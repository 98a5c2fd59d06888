/*
 * Builds an IssueData from eleven issue values. Because it implements Function11, it can be passed
 * wherever an eleven-argument function returning IssueData is expected. The variant is stored, but
 * every branch of both when expressions makes the same call, so all four shared instances give
 * identical results for identical input.
 */
package unnamed

import java.time.LocalDate
import kotlin.jvm.functions.Function11

/**
 * Type arguments follow invoke's parameter order, from id through isFreemium, with IssueData last
 * as the result.
 */
class ItemFactory2(val variant: Int) : Function11<String, String?, String?, String?, Int, LocalDate?, Float, Boolean, String?, String?, Boolean, IssueData> {

    /**
     * Example: id "a" with rating 4.5 yields an IssueData whose first argument is "a", second to
     * fourth are null, and seventh is 4.5.
     */
    fun create(id: String, title: String?, archiveId: String?, magazineId: String?, appleId: Int, releaseDate: LocalDate?, rating: Float, isAdult: Boolean, categoryId: String?, first_category_name: String?, isFreemium: Boolean): IssueData {
        return when (variant) {
            // Arguments are positional and not in create's order: releaseDate comes before title,
            // and archiveId and appleId come near the end. Fields not supplied are null, and every
            // variant leaves the last three fields at their defaults.
            0 -> IssueData(id, null, null, null, releaseDate, title, rating, isAdult, categoryId, first_category_name, null, isFreemium, null, null, null, magazineId, archiveId, appleId)
            1 -> IssueData(id, null, null, null, releaseDate, title, rating, isAdult, categoryId, first_category_name, null, isFreemium, null, null, null, magazineId, archiveId, appleId)
            2 -> IssueData(id, null, null, null, releaseDate, title, rating, isAdult, categoryId, first_category_name, null, isFreemium, null, null, null, magazineId, archiveId, appleId)
            else -> IssueData(id, null, null, null, releaseDate, title, rating, isAdult, categoryId, first_category_name, null, isFreemium, null, null, null, magazineId, archiveId, appleId)
        }
    }
    /**
     * Forwards its arguments unchanged and in the same order to create, whatever the variant.
     */
    override fun invoke(id: String, title: String?, archiveId: String?, magazineId: String?, appleId: Int, releaseDate: LocalDate?, rating: Float, isAdult: Boolean, categoryId: String?, first_category_name: String?, isFreemium: Boolean): IssueData {
        return when(variant) {
            0 -> create(id, title, archiveId, magazineId, appleId, releaseDate, rating, isAdult, categoryId, first_category_name, isFreemium)
            1 -> create(id, title, archiveId, magazineId, appleId, releaseDate, rating, isAdult, categoryId, first_category_name, isFreemium)
            2 -> create(id, title, archiveId, magazineId, appleId, releaseDate, rating, isAdult, categoryId, first_category_name, isFreemium)
            else -> create(id, title, archiveId, magazineId, appleId, releaseDate, rating, isAdult, categoryId, first_category_name, isFreemium)
        }
    }

    companion object {
        /**
         * Variant 3 has no branch of its own and takes the else path, as would any other integer.
         */
        val FIRST_VARIANT = ItemFactory2(0)
        val SECOND_VARIANT = ItemFactory2(1)
        val THIRD_VARIANT = ItemFactory2(2)
        val FOURTH_VARIANT = ItemFactory2(3)
    }
}
