package unnamed

import java.io.File

/** Told when a file download has fully completed. */
interface DownloadCallback {
    fun onFileReady(file: File)
}
