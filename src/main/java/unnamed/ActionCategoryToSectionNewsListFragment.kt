/*
 * Describes a navigation action to the section news list: actionId names the destination, and
 * reading arguments builds a new Bundle holding category, sectionType and title under those names.
 * Category goes in as Parcelable if its class implements it, else as Serializable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.Serializable

data class ActionCategoryToSectionNewsListFragment(
    public val category: Category,
    public val sectionType: Int,
    public val `title`: String
) : NavDirections {
    public override val actionId: Int = R.id.action_category_to_sectionNewsListFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                result.putParcelable("category", this.category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                result.putSerializable("category", this.category as Serializable)
            } else {
                // Category is non-null here, so a class implementing neither interface makes
                // reading arguments throw instead of leaving the key out.
                throw UnsupportedOperationException(Category::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("sectionType", this.sectionType)
            result.putString("title", this.`title`)
            return result
        }
}
