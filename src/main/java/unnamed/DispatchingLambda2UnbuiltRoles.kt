package unnamed

import com.telsanex.avengers.news.list.favorites.NewsFavoriteFragment
import com.telsanex.bliss.billing.InAppHelper
import com.telsanex.bliss.ui.reader.ReaderActivity

/**
 * Kinds 3, 11, 15 and 18 of [DispatchingLambda2], moved out of it line for line: the news
 * favourites' screen event (3), InAppHelper's billing client (11), ReaderActivity's default
 * view-model factory (15) and VideoPlayerFragment2's web view reveal (18). No file builds a
 * DispatchingLambda2 of these kinds (NewsFavoriteFragment, InAppHelper, ReaderActivity and
 * VideoPlayerFragment2 do not build one). Out of the build.
 */
internal object DispatchingLambda2UnbuiltRoles {
    fun buildViewModel(kind: Int, target: Any?): Any? = when (kind) {
        15 -> (target as ReaderActivity).defaultViewModelProviderFactory
        else -> null
    }

    fun buildScreen(kind: Int, target: Any?): Any? = when (kind) {
        3 -> ScreenEvent("userlist/favorites/news", null, null, (target as NewsFavoriteFragment).requireContext().findActivity())
        else -> null
    }

    fun invoke(kind: Int, target: Any?, buildScreen: () -> Any?): Any? = when (kind) {
        3  -> buildScreen()

        11 -> (target as InAppHelper).billingClient.value

        // Shows the web view and hides the progress bar. Returns Unit.
        18 -> (target as VideoPlayerFragment2).let { f ->
                    f.webView?.show(); f.progressBar?.hide(); Unit }
        else -> null
    }
}
