/*
 * Lets a WebView load app resources and assets from a fixed https domain. The constructor builds a
 * WebViewAssetLoader that maps /res/ and /assets/ to their handlers, and each request goes to that
 * loader first. A request the loader does not serve, or a null request, falls back to the default
 * WebViewClient handling.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader

import androidx.webkit.WebViewClientCompat

import java.util.ArrayList
import androidx.core.util.Pair

class AssetWebViewClient(context: Context) : WebViewClientCompat() {
    private val assetLoader: WebViewAssetLoader

    init {
        val handlers = ArrayList<Pair<String, Any>>()
        handlers.add(Pair("/res/", WebViewAssetLoader.ResourcesPathHandler(context)))
        handlers.add(Pair("/assets/", WebViewAssetLoader.AssetsPathHandler(context)))
        // every handler is served from the fixed asset domain over https only
        val builder = WebViewAssetLoader.Builder()
            .setDomain("appassets.androidplatform.net")
            .setHttpAllowed(false)
        // Each pair holds Any, so every entry is cast back to String and PathHandler before it is
        // registered.
        for (handler in handlers) {
            builder.addPathHandler(handler.first as String, handler.second as WebViewAssetLoader.PathHandler)
        }
        assetLoader = builder.build()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // The loader returns null for URLs outside its domain or paths, and the elvis then hands
        // over to the default handling. A path under /assets/ on the asset domain is served from
        // the same file in the app's assets folder.
        return request?.url?.let { url ->
            assetLoader.shouldInterceptRequest(url)
        } ?: super.shouldInterceptRequest(view, request)
    }
}
