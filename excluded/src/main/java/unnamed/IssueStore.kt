package unnamed

import android.content.Context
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

    companion object {
        @JvmStatic
        fun thumbnailName(page: Int): String = page.toString()
    }
}
