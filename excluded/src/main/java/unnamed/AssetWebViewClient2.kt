/*
 * Serves bundled resources to a WebView and sends http(s) link clicks out of the WebView as
 * activity intents. Every resource request first goes to the asset loader. If the loader returns
 * no response, the request falls through to the default WebView handling. Each clicked link is
 * logged. A link with an http-prefixed scheme then launches an activity, and any other link stays
 * in the WebView.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import java.util.ArrayList

class AssetWebViewClient2(val context: Context, val navigationHelper: DeepLinkResolver) : WebViewClientCompat() {
    /**
     * The asset loader maps requests for host appassets.androidplatform.net under path /res/ to a
     * ContextPathHandler built from this client's context.
     */
    val assetLoader: Holder = Holder(
        12,
        ArrayList<PathMatcherEntry>().apply {
            arrayListOf(PairHolder("/res/", ContextPathHandler(context, 1))).forEach {
                add(PathMatcherEntry("appassets.androidplatform.net", it.first as String, false, it.second as WebPathHandler))
            }
        }
    )

    override fun onPageFinished(view: WebView, s: String?) {
        super.onPageFinished(view, s)
    }

    override fun onPageStarted(view: WebView, s: String?, bitmap: Bitmap?) {
        super.onPageStarted(view, s, bitmap)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        request?.url?.let {
            // A null result from intercept means no handler matched, so the request continues to
            // super.shouldInterceptRequest.
            assetLoader.intercept(it)?.let {
                return it
            }
        }
        return super.shouldInterceptRequest(view, request)
    }
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return request.url?.let {
            val uri = request.url
            Logger.log(arrayOf(uri))
            val scheme = uri.scheme
            // Both http and https pass this prefix check. A null or other scheme returns false, so
            // the WebView loads the URL itself.
            if (scheme == null || !scheme.startsWith("http")) {
                false
            } else {
                // The path-based intent from the resolver wins, with a plain VIEW intent on the
                // same URI as fallback. Returning true stops the WebView from navigating.
                context.startActivity(navigationHelper.resolveIntentByPath(context, uri) ?: Intent("android.intent.action.VIEW", uri))
                return true
            }
        } ?: false
    }
}
