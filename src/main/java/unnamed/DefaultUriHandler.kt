package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telsanex.avengers.ui.main.MainActivityImpl

/**
 * The handler of the app's own "avengers" links (magazine, favorites, user/devices,
 * subscriptions...): it opens the main screen with the link as its "uri_deeplink" extra, which
 * MainActivityImpl.handleDeepLink routes through its navigation graph.
 */
class DefaultUriHandler : UriHandler {
    override fun resolve(context: Context, uri: Uri): Intent? =
        if (uri.scheme == "avengers") Intent(context, MainActivityImpl::class.java).putExtra("uri_deeplink", uri) else null

    override fun resolveUnhandled(context: Context, uri: Uri): Intent? = null
}
