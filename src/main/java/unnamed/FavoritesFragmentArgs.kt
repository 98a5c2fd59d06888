/*
 * Holds the two navigation arguments for the favorites screen and rebuilds them from a Bundle,
 * with equality and hashing comparing both nullable values.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

class FavoritesFragmentArgs(
    @JvmField val title: String?,
    @JvmField val contentType: String?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesFragmentArgs) return false
        
        if (this.title != other.title) return false
        if (this.contentType != other.contentType) return false
        
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and are combined with the factor 31, matching the fields compared
        // in equals.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (contentType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoritesFragmentArgs(title=$title, contentType=$contentType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoritesFragmentArgs {
            // Sets the class loader before reading so stored values load with this class's loader.
            bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
            // title must be present as a key, though its value may be null; contentType is
            // optional and defaults to null.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
            val contentType = if (bundle.containsKey("contentType")) {
                bundle.getString("contentType")
            } else {
                null
            }
            return FavoritesFragmentArgs(title, contentType)
        }
    }
}
