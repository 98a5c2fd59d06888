/*
 * Reads a bundled asset fully into memory in 1024-byte chunks and decodes it as UTF-8. If opening
 * or reading fails, it returns an empty string instead of throwing.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

suspend fun Context.extractStringFromAssetFile(assetFileName: String): String {
    return try {
        // The asset stream is closed on both the success and the failure path.
        assets.open(assetFileName).use { stream: InputStream ->

        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        while (stream.read(buffer).also { len = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, len)
        }

        byteArrayOutputStream.toString("UTF-8")
        }
    } catch (e: IOException) {
        // The failure is logged only when AdsLogger debugging is on, and the caller gets the empty
        // string either way.
        if (AdsLogger.debugEnabled) {
            Log.e("AdsManager", "extractStringFromAssetFile error", e)
        }

        ""
    }
}
