/*
 * Checks which WebView requests AssetWebViewClient answers from the app's assets. A context backed
 * by a one-file zip and a bare WebResourceRequest let shouldInterceptRequest run with no WebView
 * at all, so null is passed for it. An https request on the asset domain under /assets/ is served
 * from the assets. A request that differs in scheme, host or path prefix gets null, and the
 * WebView loads it itself.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.net.Uri
import android.webkit.WebResourceRequest
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AssetWebViewClientTest {

    @get:Rule val folder = TemporaryFolder()

    /** A context whose assets come from a package holding one asset file. */
    private fun contextWithAsset(name: String, text: String): Context {
        val apk = File(folder.root, "assets.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("assets/$name"))
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
        // Same reflective setup as elsewhere: a fresh AssetManager gets the zip's path added, and
        // the wrapper context returns it from getAssets.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        return object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getAssets(): AssetManager = assets
        }
    }

    /**
     * Only the URL matters to the client here; the other answers describe a plain GET for a
     * subresource with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun readerPagesGetTheAppAssetsFromTheAssetDomain() {
        val client = AssetWebViewClient(contextWithAsset("reader/article.css", "body{margin:0}"))

        // The part of the path after /assets/ names the asset, here reader/article.css; the double
        // bang fails the test if the client returns null.
        val response = client.shouldInterceptRequest(null, request("https://appassets.androidplatform.net/assets/reader/article.css"))!!

        // A .css asset is served as text/css, and the body is the asset's bytes unchanged.
        assertEquals("text/css", response.mimeType)
        assertEquals("body{margin:0}", response.data.bufferedReader().readText())
    }

    @Test
    fun requestsOutsideTheSecureAssetDomainAreLeftToTheWebView() {
        val client = AssetWebViewClient(contextWithAsset("reader/article.css", "body{margin:0}"))

        // Each URL differs from the served one in a single part: http instead of https, another
        // host, or a path outside /assets/; each must be left alone.
        assertNull(client.shouldInterceptRequest(null, request("http://appassets.androidplatform.net/assets/reader/article.css")))
        assertNull(client.shouldInterceptRequest(null, request("https://www.example.org/assets/reader/article.css")))
        assertNull(client.shouldInterceptRequest(null, request("https://appassets.androidplatform.net/other/reader/article.css")))
    }
}
