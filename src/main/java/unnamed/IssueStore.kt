package unnamed

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Paths of the downloaded issue files: one folder per issue id under the file manager's directory,
 * holding cover.jpg, cover_small.jpg, the pages named by number (the hd pages in an hd folder) and
 * the thumbnails in a thumbs folder.
 */
class IssueStore(val context: Context, val fileHelper: FileCacheManager) {

    fun getIssuePath(issueId: String): String = fileHelper.cacheDirPath + File.separator + issueId

    fun coverPath(issueId: String): String = getIssuePath(issueId) + File.separator + "cover.jpg"

    fun hasFile(path: String): Boolean = File(path).exists()

    fun getPageFile(page: Int, hd: Boolean, issueId: String): File {
        val dir = if (hd) getIssuePath(issueId) + File.separator + "hd" else getIssuePath(issueId)
        return File(dir, page.toString())
    }

    /**
     * Where a downloaded page file goes: page 1 is the cover, the other pages of the issue (hd)
     * go in the hd folder and the cover pages beside it. The priority does not change the place.
     */
    fun resolvePath(request: FileDescriptor, priority: Boolean): String {
        if (request.number == 1) return coverPath(request.issueId)
        return getPageFile(request.number, !request.isCover, request.issueId).path
    }

    /** The file url of a page (or merged spread) stored outside the hd folder. */
    fun getPageUrl(page: Int, issueId: String): String = Uri.fromFile(getPageFile(page, false, issueId)).toString()

    /** Whether the file that a file url names is on disk. */
    fun isCached(url: String): Boolean = Uri.parse(url).path?.let { File(it).exists() } ?: false

    companion object {
        @JvmStatic
        fun thumbnailName(page: Int): String = page.toString()

        /** The file url of the issue's cover. */
        @JvmStatic
        fun getCoverUrl(store: IssueStore, issueId: String): String = Uri.fromFile(File(store.coverPath(issueId))).toString()
    }
}
