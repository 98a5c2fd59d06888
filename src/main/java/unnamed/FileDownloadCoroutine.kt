package unnamed

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import okhttp3.Request
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the block that stores page [index] of issue [issueId], downloading it from [url]
 * when it isn't on disk yet.
 */
internal fun MagazinePageLoader.downloadPage(
    index: Int,
    url: String,
    issueId: String
): suspend CoroutineScope.() -> PageInfo = {
    DebugLog.log()
    val outputDirectory = storageHelper.getIssuePath(issueId)
    val file = File(outputDirectory, "$index")

    if (!file.exists()) {
        // Files are named by page index, so a page already on disk is not downloaded again.
        val request = Request.Builder().apply { url(url) }.build()
        val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        // The stream is closed after saving; with no body nothing is written, but the page info is
        // still returned.
        response.body?.byteStream()?.use {
            FileCacheManager.saveStream(file, it)
        }
    }

    PageInfo(index, Uri.fromFile(file), url)
}
