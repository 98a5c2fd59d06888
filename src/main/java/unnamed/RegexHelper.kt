package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern

/**
 * The UriHandler that ServiceFactory builds as id 42 for NavigationHelper: a link of the app's own
 * scheme whose path is an article's web path ("/some-title-123", the pattern the factory compiles,
 * as DeepLinkResolver matches web links) opens that article by its path.
 */
class RegexHelper : UriHandler {
    private val pathPattern = Pattern.compile("^/.*-[0-9]+$")

    override fun resolve(context: Context, uri: Uri): Intent? {
        val path = uri.path
        return if (path != null && pathPattern.matcher(path).matches()) NewsDetailLauncher.intentFor(context, null, path) else null
    }

    // Web links are DeepLinkResolver's: it takes the website's own article paths.
    override fun resolveUnhandled(context: Context, uri: Uri): Intent? = null
}
