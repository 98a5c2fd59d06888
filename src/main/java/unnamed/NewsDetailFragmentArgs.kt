package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the single news detail: the news id, or the news path on the portal, under the
 * "id" and "path" keys that [ActionListGoToNewsDetail] writes.
 */
data class NewsDetailFragmentArgs(
    val newsId: String?,
    val portalId: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailFragmentArgs {
            bundle.classLoader = NewsDetailFragmentArgs::class.java.classLoader
            return NewsDetailFragmentArgs(bundle.getString("id"), bundle.getString("path"))
        }
    }
}
