/*
 * Converts the arguments for a news detail screen to and from an Android Bundle, with one key per
 * property. toBundle writes each property under its own name. fromBundle reads each key back, and
 * uses the constructor's default when a key is absent. Category, NewsItem and Tag are stored as
 * Parcelable or as Serializable, depending on which interface the class implements, which is
 * checked at runtime.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import java.io.Serializable

data class NewsDetailActivityArgs(
    val category: Category? = null,
    val sectionId: Int = -1,
    val firstItem: NewsItem? = null,
    val tag: Tag? = null,
    val id: String? = null,
    val path: String? = null,
    val showFavorites: Boolean = false
): NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable. If it implements neither, the key is not written, and fromBundle then
        // returns null for it.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            result.putSerializable("category", this.category as Serializable?)
        }
        // sectionId is always written, even when it holds the default -1.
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
        // putString also stores null, so the id and path keys exist even when their values are
        // null, and fromBundle reads them back as null.
        result.putString("id", this.id)
        result.putString("path", this.path)
        result.putBoolean("showFavorites", this.showFavorites)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailActivityArgs {
            // The bundle needs this class loader to unparcel the app's Category, NewsItem and Tag
            // classes; the framework's default loader may not find them.
            bundle.classLoader =
                    NewsDetailActivityArgs::class.java
                            .classLoader
            val __category : Category?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                                Serializable::class.java.isAssignableFrom(Category::class.java)
                ) {
                    // bundle.get returns an untyped value, so this cast throws ClassCastException
                    // if something of another type was stored under this key. A stored null passes
                    // the cast.
                    __category = bundle.get("category") as Category?
                } else {
                    // Reached only when the key is present and Category implements neither
                    // interface.
                    throw UnsupportedOperationException(
                        Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __category = null
            }
            val __sectionId : Int
            // A missing key gives -1, which matches the constructor default; for example, a bundle
            // that lacks sectionId produces sectionId = -1.
            __sectionId = if (bundle.containsKey("sectionId")) {
                bundle.getInt("sectionId")
            } else {
                -1
            }
            val __firstItem : NewsItem?
            if (bundle.containsKey("firstItem")) {
                if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java) ||
                                Serializable::class.java.isAssignableFrom(NewsItem::class.java)
                ) {
                    __firstItem = bundle.get("firstItem") as NewsItem?
                } else {
                    throw UnsupportedOperationException(
                        NewsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __firstItem = null
            }
            val __tag : Tag?
            if (bundle.containsKey("tag")) {
                if (Parcelable::class.java.isAssignableFrom(Tag::class.java) ||
                                Serializable::class.java.isAssignableFrom(Tag::class.java)
                ) {
                    __tag = bundle.get("tag") as Tag?
                } else {
                    throw UnsupportedOperationException(Tag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __tag = null
            }
            val __id : String?
            __id = if (bundle.containsKey("id")) {
                bundle.getString("id")
            } else {
                null
            }
            val __path : String?
            __path = if (bundle.containsKey("path")) {
                bundle.getString("path")
            } else {
                null
            }
            val __showFavorites : Boolean
            // A missing key gives false, the same default the constructor uses.
            __showFavorites = if (bundle.containsKey("showFavorites")) {
                bundle.getBoolean("showFavorites")
            } else {
                false
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return NewsDetailActivityArgs(
                    __category,
                    __sectionId,
                    __firstItem,
                    __tag,
                    __id,
                    __path,
                    __showFavorites
            )
        }
    }
}
