package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.TreeSet

/**
 * Resolves a base directory once and keeps the set of file keys already seen as updated.
 */
class FileCacheManager(val context: Context, val dataService: DataService) {
    var cacheDirPath: kotlin.String? = null
    val knownFiles = TreeSet<kotlin.String>()
    init {
        val cacheDir = context.applicationContext.cacheDir
        // The condition passes when either directory exists; the assigned path comes from the
        // external downloads directory, or the internal cache directory when that is unavailable.
        if (
            context.applicationContext.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS
            ) != null || cacheDir != null
        ) {
            cacheDirPath =
                (context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: cacheDir).toString()
            cacheDir.toString()
        }
    }

    /**
     * Returns true at once for any key already recorded, so a file once seen as updated stays
     * updated for this manager's lifetime.
     */
    fun isFileUpdated(filePath: kotlin.String): kotlin.Boolean {
        val cacheKey: kotlin.String = filePath
        val set = knownFiles
        if (set.contains(cacheKey)) return true

        try {
            val file = File(filePath)
            // A file counts as updated when it exists and its modification time differs from the
            // current clock reading.
            val updated = file.exists() && file.lastModified() != System.currentTimeMillis()

            // Only positive results are cached; a missing file is checked again on the next call.
            if (updated) {
                set.add(cacheKey)
            }

            return updated
        } catch (e: IOException) {
            return false

        }

    }

    /**
     * The stored file of the reader's page, as the issue download saves it (IssueStore.resolvePath):
     * page number position + 1, the first one as the cover, the others in the issue's hd folder.
     */
    fun resolveCachedPageFile(page: PageInfo, magazineId: kotlin.String): FileState {
        val number = page.position + 1
        val issueDir = File(cacheDirPath.toString(), magazineId)
        val file = if (number == 1) File(issueDir, "cover.jpg") else File(File(issueDir, "hd"), number.toString())
        return if (file.exists()) FileFound(file) else FileState(null)
    }

    /** The stored page as its fragment shows it, or a failure when the file is not a picture. */
    fun decodeCachedPage(state: FileFound, page: PageInfo, magazineId: kotlin.String): PageOutcome {
        val file = state.file ?: return PageFailure(IOException("no file for $magazineId page ${page.position}"))
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return PageFailure(IOException("not a picture: ${file.path}"))
        return PageSuccess(PageContent(file, null, 1))
    }

    companion object {
        /**
         * Copies the stream into the file, closing both, and returns the file path, or null on an
         * IOException.
         */
        fun saveStream(targetFile: File, inputStream: InputStream): kotlin.String? {
            try {
                val parent = targetFile.getParentFile()
                // Creates missing parent directories first so that opening the output stream can
                // succeed.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs()
                }

                val logger = Logger
                targetFile.getPath()
                logger.debug()

                inputStream.use { input ->
                    FileOutputStream(targetFile).use { out ->
                        val buffer = ByteArray(4096)

                        // Copies in 4096-byte chunks until read reports -1 at end of stream; a
                        // 10000-byte stream takes three writes of 4096, 4096 and 1808 bytes.
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) {
                                break
                            }
                            out.write(buffer, 0, read)
                        }

                        out.flush()
                    }
                }

                return targetFile.getPath()
            } catch (e: IOException) {
                val logger = Logger
                logger.error()
                return null
            }
        }
    }
}
