package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Turns a link that opened the app into the intent of the screen that shows it, by asking each
 * [UriHandler] in turn; null when none of them takes the link.
 */
class NavigationHelper(brandSetup: BrandSetup, private val uriHandlers: Set<UriHandler>) : AppNavigator {

    /** A link of the app's own scheme: resolved by its host first, then by the unhandled-link rules. */
    fun handleDeepLink(context: Context, uri: Uri): Intent? =
        uriHandlers.firstNotNullOfOrNull { it.resolve(context, uri) }
            ?: handleNotificationContent(context, uri)

    /** A web link, such as the content of a push notification: resolved by its path. */
    fun handleNotificationContent(context: Context, uri: Uri): Intent? =
        uriHandlers.firstNotNullOfOrNull { it.resolveUnhandled(context, uri) }
}
