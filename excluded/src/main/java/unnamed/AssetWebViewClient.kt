package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewClientCompat

import java.util.ArrayList

class AssetWebViewClient(context: Context) : WebViewClientCompat() {
    private val assetLoader: AssetLoader

    init {
        val handlers = ArrayList<ValuePair>()
        // Mode 1 serves /res/ paths and mode 0 serves /assets/ paths.
        handlers.add(ValuePair("/res/", LocalPathHandler(context, 1)))
        handlers.add(ValuePair("/assets/", LocalPathHandler(context, 0)))
        // every handler is served from the fixed asset domain over https only
        val routes = ArrayList<PathRoute>()
        for (handler in handlers) {
            val path = handler.first as String
            val pathHandler = handler.second as RequestPathHandler
            // The false flag keeps these routes https-only, as the comment above notes.
            routes.add(PathRoute("appassets.androidplatform.net", path, false, pathHandler))
        }
        assetLoader = AssetLoader(12, routes)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Requests with no URL, or that the asset loader does not handle, fall through to default
        // WebView loading.
        return request?.url?.let { url ->
            assetLoader.intercept(url)
        } ?: super.shouldInterceptRequest(view, request)
    }
}
