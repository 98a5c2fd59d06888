/*
 * Turns incoming URIs into news detail intents. resolve handles the hosts "article" and "news" and
 * takes the first path segment as the article id. resolveUnhandled accepts web links on the
 * configured site's authority whose path fits the article pattern, and it passes the path instead
 * of an id. Anything else gives null.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Pattern

class DeepLinkResolver(newsSetup: BrandSetup) :
    UriHandler {
    private val authority: String?
    private val pathPattern: Pattern

    init {
        authority = Uri.parse((newsSetup as AppConfig).websiteUrl).authority
        // Matches a path that ends in a hyphen followed by digits, so "/some-title-123" passes and
        // "/some-title" fails.
        pathPattern = Pattern.compile("^/.*-[0-9]+$")
    }

    override fun resolve(context: Context, uri: Uri): Intent? {
        val host = uri.host
        if (host != null) {
            when (host.hashCode()) {
                -732377866 -> if (host == "article") {
                    val articleId = uri.pathSegments.firstOrNull()
                    return if (articleId != null) NewsDetailLauncher.intentFor(context, articleId, null) else null
                }

                3377875 -> if (host == "news") {
                    val articleId = uri.pathSegments.firstOrNull()
                    return if (articleId != null) NewsDetailLauncher.intentFor(context, articleId, null) else null
                }
            }
        }
        return null
    }

    override fun resolveUnhandled(context: Context, uri: Uri): Intent? {
        val path = uri.path
        return if (uri.authority == authority && path != null && pathPattern.matcher(path)
                .matches()
        ) NewsDetailLauncher.intentFor(context, null, path) else null
    }
}
