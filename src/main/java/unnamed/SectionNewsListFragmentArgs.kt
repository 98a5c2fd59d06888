/*
 * Carries the section news list's navigation arguments and converts them to and from a Bundle
 * under the keys category, sectionType and title. fromBundle rejects a bundle that lacks any key
 * or holds null for category or title.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telsanex.data.model.news.Category

/** Arguments of the section news list: the category, which of its lists, and the title shown. */
data class SectionNewsListFragmentArgs(
    val category: Category,
    val sectionType: Int,
    val title: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Category is cast to Parcelable, so a Category that is not parcelable fails here with a
        // ClassCastException.
        result.putParcelable("category", category as Parcelable)
        result.putInt("sectionType", sectionType)
        result.putString("title", title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SectionNewsListFragmentArgs {
            // Sets the class loader so getParcelable can rebuild the Category class.
            bundle.classLoader = SectionNewsListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("category")) {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val category = bundle.getParcelable<Category>("category")
                ?: throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("sectionType")) {
                throw IllegalArgumentException("Required argument \"sectionType\" is missing and does not have an android:defaultValue")
            }
            // containsKey is checked first because getInt returns 0 for an absent key, which could
            // not be told apart from a real 0.
            val sectionType = bundle.getInt("sectionType")
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            return SectionNewsListFragmentArgs(category, sectionType, title)
        }
    }
}
