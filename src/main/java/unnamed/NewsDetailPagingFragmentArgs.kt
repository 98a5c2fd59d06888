/*
 * Holds the navigation arguments of the news detail paging screen, read from a Bundle by
 * fromBundle. Only the "firstItem" key is required. category and tag default to null, sectionId to
 * -1 and showFavorites to false when their keys are absent.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import java.io.Serializable

data class NewsDetailPagingFragmentArgs(
    val firstItem: NewsItem?,
    val category: Category?,
    val sectionId: Int,
    val tag: Tag?,
    val showFavorites: Boolean
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailPagingFragmentArgs {
            // The bundle's class loader is set to this class's loader so that stored Parcelable
            // values of app types can be read back.
            bundle.classLoader = NewsDetailPagingFragmentArgs::class.java.classLoader
            val category: Category? = if (bundle.containsKey("category")) {
                // Before reading, a runtime check throws UnsupportedOperationException if Category
                // is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Category::class.java)
                    && !Serializable::class.java.isAssignableFrom(Category::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Category::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle["category"] as Category?
            } else {
                null
            }
            val sectionId: Int = if (bundle.containsKey("sectionId")) bundle.getInt("sectionId") else -1
            // Only the key's presence is required. A key stored with a null value still passes,
            // and firstItem then becomes null.
            if (!bundle.containsKey("firstItem")) {
                throw IllegalArgumentException("Required argument \"firstItem\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NewsItem::class.java)
                && !Serializable::class.java.isAssignableFrom(NewsItem::class.java)
            ) {
                throw UnsupportedOperationException(
                    NewsItem::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The value is read untyped and cast, which throws ClassCastException if another type
            // was stored under the key.
            val firstItem = bundle["firstItem"] as NewsItem?
            var tag: Tag? = null
            if (bundle.containsKey("tag")) {
                if (!Parcelable::class.java.isAssignableFrom(Tag::class.java)
                    && !Serializable::class.java.isAssignableFrom(Tag::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Tag::class.java.getName()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                tag = bundle["tag"] as Tag?
            }
            val showFavorites =
                if (bundle.containsKey("showFavorites")) bundle.getBoolean("showFavorites") else false
            // The constructor takes the values in declaration order, not in the order they were
            // read.
            return NewsDetailPagingFragmentArgs(
                firstItem,
                category,
                sectionId,
                tag,
                showFavorites
            )
        }
    }

}
