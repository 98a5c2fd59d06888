package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity

/**
 * Turns a link that opened the app into the intent of the screen that shows it, by asking each
 * [UriHandler] in turn; null when none of them takes the link.
 */
class NavigationHelper(brandSetup: BrandSetup, private val uriHandlers: Set<UriHandler>) : AppNavigator {

    /**
     * A link of the app's own scheme: the account's mailed links (a magic link's "connect", a
     * password reset's "reset-password", with their "token") open the sign-in screen, which hands
     * the token to its connectors; any other is resolved by its host first, then by the
     * unhandled-link rules.
     */
    fun handleDeepLink(context: Context, uri: Uri): Intent? {
        val token = uri.getQueryParameter("token")
        if (token != null && uri.host in listOf(context.getString(R.string.pmc_deeplink_host_connect), context.getString(R.string.pmc_deeplink_host_reset_password))) {
            return Intent(context, TorviToActivity::class.java).putExtra(TorviToActivity.ACTION_TOKEN, ParcelableActionToken(uri.host!!, token))
        }
        return uriHandlers.firstNotNullOfOrNull { it.resolve(context, uri) }
            ?: handleNotificationContent(context, uri)
    }

    /** A web link, such as the content of a push notification: resolved by its path. */
    fun handleNotificationContent(context: Context, uri: Uri): Intent? =
        uriHandlers.firstNotNullOfOrNull { it.resolveUnhandled(context, uri) }
}
