/*
 * Downloads issue files over OkHttp, saves them through FileCacheManager, unpacks zip archives
 * next to the saved file and makes a smaller cover thumbnail. downloadPage and downloadPages move
 * the work onto the internal dispatcher and call downloadIssue for each file. downloadIssue checks
 * the network policy in isDownloadAllowed, then hands the resolved path to downloadAndExtract. A
 * fully extracted zip marks the issue as loaded in the issueData table and notifies listeners.
 * isIssueComplete counts the cover and hd files against the stored page count and caches the
 * result in pageCountCache, which the download methods clear for the issue once they finish.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.telsanex.kiosque.tvgrandeschaines.R
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.TreeSet
import java.util.zip.ZipInputStream
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class IssueDownloader(
    val context: Context,
    val fileHelper: FileCacheManager,
    val storageHelper: IssueStore,
    val preferenceHelper: SubWarningPrefs,
    val dataService: DataService,
    val okHttpClient: OkHttpClient,
    val appDispatchers: AppDispatchers
) {

    /**
     * Keeps issue ids in the natural String order.
     */
    val sortedIssueIds = TreeSet<String>()
    /**
     * Maps an issue id to its counted files (hd files plus cover). isIssueComplete fills it, and
     * downloadPage or downloadPages remove the entry for their issue.
     */
    val pageCountCache = HashMap<String, Int>()
    val downloadQueue = HashMap<String, FileDescriptor>()
    val pendingDownloads = HashMap<String, DownloadJob>()

    // Проверка, полностью ли скачан выпуск, обработанный кэш
    fun isIssueComplete(issueId: String): Boolean {
        val issue = dataService.issueStore.findById(issueId) ?: return false
        // getOrPut counts only on a cache miss, so files added later are not seen until the entry
        // is removed. Example: 10 files pass HdFileFilter and the cover exists, giving 11, which
        // matches an issue of 11 pages.
        val cachedCount = pageCountCache.getOrPut(issueId) {
            val cover = if (storageHelper.hasFile(storageHelper.coverPath(issueId))) 1 else 0
            val hdDirectory = File(storageHelper.getIssuePath(issueId) + File.separator + "hd")
            // без папки hd обложка не учитывается
            if (hdDirectory.exists()) {
                (hdDirectory.listFiles(HdFileFilter())?.size ?: 0) + cover
            } else {
                0
            }
        }
        // An issue missing from the issue store is never complete. Otherwise the count must equal
        // pages exactly, so extra files also give false.
        return cachedCount == issue.pages
    }

    fun calculateIssueLoadPercentage(issuePages: List<IssuePage>): Int {
        // Integer division rounds down: 3 of 7 pages loaded gives 300 / 7 = 42. An empty list
        // gives 0 instead of dividing by zero.
        return if (issuePages.isEmpty()) 0
        else issuePages.filter { it.loaded }.size * 100 / issuePages.size
    }

    // Скачивание выпусков в фоне
    suspend fun downloadInBackground(issueId: String, pages: ArrayList<IssuePage?>, priority: Boolean) {
        // The DownloadTask is built with this downloader, the id, the pages and the priority, and
        // is passed as the block that runs on the internal dispatcher.
        withContext(appDispatchers.internal, DownloadTask(this, issueId, null, pages, null, priority))
    }

    fun isDownloadAllowed(): Boolean {
        val isMetered = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered
        val isMobileAllowed = isMetered
                && (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered
                && preferenceHelper.isDownloadAllowedOverMobileNetwork()
        // True on an unmetered network, or on a metered one only when the user preference allows
        // mobile downloads.
        return !isMetered || isMobileAllowed
    }

    fun downloadAndExtract(url: String, issueId: String, destinationPath: String) {
        // A destination already reported as updated is skipped, with no network call.
        if (fileHelper.isFileUpdated(destinationPath)) {
            Logger.info()
            return
        }

        val request = Request.Builder().url(url).build()
        // Runs the call synchronously through the Firebase performance wrapper and blocks the
        // calling thread until a response arrives.
        val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))

        when {
            !response.isSuccessful -> {
                response.close()
                // A 403 is only logged and the method returns. Any other failed status throws
                // IOException to the caller, and downloadIssue doesn't catch it.
                if (response.code == 403) {
                    Logger.debug()
                } else {
                    throw IOException("Unexpected code $response")
                }
            }
            else -> {
                // A response with no body ends the method without logging.
                val inputStream: InputStream = response.body?.byteStream() ?: return
                // saveStream returns the saved file's path, or null, in which case nothing more
                // happens.
                val extractedPath = FileCacheManager.saveStream(File(destinationPath), inputStream)
                if (extractedPath != null) {
                    val zipFileName = extractedPath.substringAfterLast(File.separator)
                    // Removing the file name leaves the directory prefix, so parentPath +
                    // zipFileName rebuilds the archive path and entries are written next to the
                    // archive.
                    val parentPath = extractedPath.replace(zipFileName, "")
                    Logger.info()
                    if (zipFileName.endsWith("zip")) {
                        var zipInputStream: ZipInputStream? = null
                        var extractedFile: FileOutputStream? = null
                        try {
                            val fileInputStream = FileInputStream(parentPath + zipFileName)
                            zipInputStream = ZipInputStream(BufferedInputStream(fileInputStream))
                            var zipEntry = zipInputStream.getNextEntry()
                            // Entries are copied in 1024-byte chunks.
                            val buffer = ByteArray(1024)

                            while (zipEntry != null) {
                                val extractedFileName = zipEntry.name
                                val normalizedZipPath = File(parentPath, extractedFileName).canonicalPath

                                // Each entry's canonical path must start with parentPath. An entry
                                // that resolves elsewhere, for example through .. segments, closes
                                // the stream and throws SecurityException. The IOException catch
                                // below doesn't handle it, so it leaves the method.
                                if (!normalizedZipPath.startsWith(parentPath)) {
                                    zipInputStream.closeEntry()
                                    zipInputStream.close()
                                    throw SecurityException("Zip Path Traversal detected: $extractedFileName")
                                }

                                // Parent folders are created first, so a file entry in a subfolder
                                // can be opened even when the archive has no separate directory
                                // entry for it.
                                if (extractedFileName.contains(File.separator)) {
                                    val folderPath = extractedFileName.substringBeforeLast(File.separator, "")
                                    val parentFolder = File(parentPath + folderPath)
                                    parentFolder.mkdirs()
                                }

                                if (zipEntry.isDirectory) {
                                    val directory = File(parentPath + extractedFileName)
                                    directory.mkdirs()
                                    zipEntry = zipInputStream.getNextEntry()
                                    continue
                                }

                                // Each file entry is written fully and closed before the next one,
                                // so at most one output stream is open at a time.
                                extractedFile = FileOutputStream(parentPath + extractedFileName)
                                var bytesRead = zipInputStream.read(buffer)
                                while (bytesRead != -1) {
                                    extractedFile.write(buffer, 0, bytesRead)
                                    bytesRead = zipInputStream.read(buffer)
                                }
                                extractedFile.close()
                                zipInputStream.closeEntry()
                                zipEntry = zipInputStream.getNextEntry()
                            }
                            zipInputStream.close()
                            // архив удаляется только после успешной распаковки
                            try {
                                File(parentPath + zipFileName).delete()
                            } catch (e2: IOException) {
                                Logger.error()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return
                        } finally {
                            // Closes whatever stream is still open when an exception interrupts
                            // the loop.
                            extractedFile?.close()
                            zipInputStream?.close()
                        }
                        Logger.info()

                        val dataIssueRepository = fileHelper.dataService.issueRepository
                        val apiClient = dataIssueRepository.database as IssueQueries
                        val issueQueries = apiClient.issueQueries
                        // Sets loaded = 1 for this issue, with issueId bound as the single
                        // parameter.
                        issueQueries.driver.execute(298421970, "UPDATE issueData SET loaded = 1 WHERE id = ?", 1) {
                            bindString(0, issueId)
                        }
                        // Emits the issueData table name through notifyQueries, using the same
                        // identifier passed to execute.
                        issueQueries.notifyQueries(298421970) { emit ->
                            emit("issueData")
                        }
                    }
                    // Checked for every saved file, not just archives: a saved cover.jpg gets a
                    // cover_small.jpg file beside it.
                    if (extractedPath.endsWith("cover.jpg")) {
                        val coverFilePath = extractedPath.replace("cover.jpg", "cover_small.jpg")

                        val options = BitmapFactory.Options()
                        // This first decode reads only the image size into outWidth, without
                        // loading the pixels.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(extractedPath, options)

                        val helperContext = fileHelper.context
                        // Grid columns: tablets whose smallest width is 720 dp or more use 4,
                        // other tablets use 3, everything else uses 2.
                        val columnCount = when {
                            helperContext.isTablet && helperContext.resources.configuration.smallestScreenWidthDp >= 720 -> 4
                            helperContext.isTablet -> 3
                            else -> 2
                        }
                        val metrics: DisplayMetrics? = helperContext.resources.displayMetrics
                        // The target thumbnail width is the screen width divided by the column
                        // count plus one half. For example, 1080 px with 2 columns gives 432.
                        val targetWidth = (metrics?.widthPixels ?: 0) / (columnCount + 0.5)

                        var inSampleSize = 1
                        // Doubles the sample size while the sampled width still reaches the
                        // target. Example: outWidth 2000 and target 432 gives 2000, 1000, 500,
                        // then 250 is below the target, so inSampleSize ends at 8.
                        while (options.outWidth / inSampleSize >= targetWidth) {
                            inSampleSize *= 2
                        }

                        var outStream: FileOutputStream? = null
                        try {
                            val resampleOptions = BitmapFactory.Options()
                            resampleOptions.inSampleSize = inSampleSize
                            // Decoding with inSampleSize shrinks each side by that factor. A null
                            // bitmap ends the method without writing a thumbnail.
                            val resampled = BitmapFactory.decodeFile(extractedPath, resampleOptions) ?: return

                            val coverFile = File(coverFilePath)
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            // The JPEG is compressed at quality 70 into memory first, then written
                            // to cover_small.jpg in one call.
                            resampled.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
                            val width = resampled.width
                            val height = resampled.height

                            outStream = FileOutputStream(coverFile)
                            outStream.write(byteArrayOutputStream.toByteArray())
                        } catch (e3: IOException) {
                            return
                        } finally {
                            // flush and close run even when decoding returns early, as long as the
                            // stream was opened.
                            outStream?.flush()
                            outStream?.close()
                            Logger.verbose()
                        }
                    }
                }
            }
        }
    }

    fun downloadIssue(issueRequest: FileDescriptor, priority: Boolean) {
        // When isDownloadAllowed is false the download is only logged and skipped, without an
        // exception.
        if (!isDownloadAllowed()) {
            Logger.warn()
            return
        }
        // resolvePath chooses the destination from the descriptor and the priority flag.
        val filePath = storageHelper.resolvePath(issueRequest, priority)
        downloadAndExtract(issueRequest.url, issueRequest.issueId, filePath)
    }

    /** Downloads one page now, on the internal dispatcher. */
    suspend fun downloadPage(page: FileDescriptor, priority: Boolean) {
        withContext(appDispatchers.internal) { downloadIssue(page, priority) }
        // Clears the cached file count so the next isIssueComplete call counts the files again.
        pageCountCache.remove(page.issueId)
    }

    /** Downloads the given pages of an issue in turn, on the internal dispatcher. */
    suspend fun downloadPages(issueId: String, pages: List<FileDescriptor>, priority: Boolean) {
        withContext(appDispatchers.internal) {
            for (page in pages) {
                downloadIssue(page, priority)
            }
        }
        // Runs once after all pages, outside the internal dispatcher. If a page throws, the cache
        // entry is not cleared.
        pageCountCache.remove(issueId)
    }
}
