/*
 * Describes a navigation action to the paged news detail screen, carrying the first item,
 * category, section id, tag and favourites flag. Each read of arguments builds a new Bundle keyed
 * by the property names, storing each model object as Parcelable if its class implements it, else
 * as Serializable.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionGoToPagingNewsDetailFragmentWithTransition(
    public val firstItem: NewsItem?,
    public val category: Category?,
    public val sectionId: Int,
    public val tag: Tag?,
    public val showFavorites: Boolean
) : NavDirections {
    public override val actionId: Int = R.id.action_goToPagingNewsDetailFragmentWithTransition

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Category and tag may be null and are then stored as null; if their class implements
            // neither interface the key is left out, whereas NewsItem in that case throws.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                result.putParcelable("category", this.category as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                result.putSerializable("category", this.category as Serializable?)
            }
            result.putInt("sectionId", this.sectionId)
            if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java)) {
                result.putParcelable("firstItem", this.firstItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NewsItem::class.java)) {
                result.putSerializable("firstItem", this.firstItem as Serializable?)
            } else {
                // Category and sectionId are already in the Bundle at this point, but it is
                // discarded when this throws, so no partial arguments are returned.
                throw UnsupportedOperationException(NewsItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                result.putParcelable("tag", this.tag as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                result.putSerializable("tag", this.tag as Serializable?)
            }
            result.putBoolean("showFavorites", this.showFavorites)
            return result
        }
}
