package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The news body's web client: a link tapped in the article opens the app's own screen when the
 * deep-link resolver knows it (an article of the site, the app's scheme), else the browser.
 */
class NewsWebViewClient(private val context: Context, private val resolver: DeepLinkResolver) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        val uri = request.url
        val intent = resolver.resolve(context, uri) ?: resolver.resolveUnhandled(context, uri)
            ?: Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }
}
