/*
 * Describes a navigation to the news detail destination, pairing a fixed action id with an
 * argument Bundle built from the constructor values. Each model object is stored as Parcelable or
 * Serializable, depending on which interface its declared class implements, checked by reflection.
 * A model whose class implements neither is left out of the Bundle.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.Serializable

data class ActionListGoToNewsDetail(val category: Category?, val sectionId: Int, val firstItem: NewsItem?, val tag: Tag?, val id: String?, val path: String?, val showFavorites: Boolean) : NavDirections {
    override val actionId = R.id.action_list_go_to_newsDetail
    /**
     * Each read builds a new Bundle, so changing a returned Bundle does not affect this object or
     * later reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class, not the value, so a null category is still stored
            // under "category" as a null entry.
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
            }
            if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
                result.putParcelable("tag", this.tag as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
                result.putSerializable("tag", this.tag as Serializable?)
            }
            // A null id or path is stored as a null string under its key rather than being
            // omitted.
            result.putString("id", this.id)
            result.putString("path", this.path)
            result.putBoolean("showFavorites", this.showFavorites)
            return result
        }
}
