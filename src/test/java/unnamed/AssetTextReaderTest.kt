/*
 * Checks Context.extractStringFromAssetFile against a real asset package. contextWithAsset zips
 * one file under assets/ and registers the zip with a fresh AssetManager. It then wraps the
 * Robolectric application so getAssets returns that manager. One test reads back UTF-8 text longer
 * than one read buffer; the other asks for a missing asset.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class AssetTextReaderTest {

    @get:Rule val folder = TemporaryFolder()

    /** A context whose assets come from a package holding one asset file. */
    private fun contextWithAsset(name: String, bytes: ByteArray): Context {
        val apk = File(folder.root, "assets.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("assets/$name"))
            zip.write(bytes)
            zip.closeEntry()
        }
        // The no-argument constructor and addAssetPath are reached by reflection; the zip is
        // written and closed first so the package is complete when it is added.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        return object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getAssets(): AssetManager = assets
        }
    }

    @Test
    fun readsTheAdsConfigAssetAsUtf8Text() = runBlocking {
        // Longer than the 1024-byte read buffer, with multi-byte characters across its boundary.
        val json = "{\"home\":\"" + "é".repeat(600) + "\"}"
        // Each é is two bytes in UTF-8, so 600 of them make 1200 bytes before the braces and key
        // are counted, well past 1024.
        val context = contextWithAsset("ads_config.json", json.toByteArray(Charsets.UTF_8))

        assertEquals(json, context.extractStringFromAssetFile("ads_config.json"))
    }

    @Test
    fun givesEmptyTextWhenTheAssetIsMissing() = runBlocking {
        val context = contextWithAsset("other.json", "{}".toByteArray())

        // A missing asset yields an empty string rather than an exception reaching the caller.
        assertEquals("", context.extractStringFromAssetFile("ads_config.json"))
    }
}
