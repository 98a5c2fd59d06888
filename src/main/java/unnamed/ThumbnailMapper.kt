/*
 * A flow collector that maps a list of issue pages to PageInfo entries, each with a local file URI
 * and a remote URL, then emits the whole list downstream at once. Mode 0 uses each page's own URL
 * and its stored page file. Any other mode builds thumbnail paths and URLs from the source's
 * helpers.
 */
package unnamed

import android.net.Uri
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class ThumbnailMapper(
    val downstream: FlowCollector<Any?>,
    val source: IssueViewModel,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val lst = value as List<*>
                val out = ArrayList<PageInfo>(lst.size)
                var index = 0
                for (item in lst) {
                    val current = index
                    // After this step index is one ahead of current, so the position stored in
                    // PageInfo is zero-based while the file lookups below use it one-based.
                    index++
                    val page = item as IssuePage
                    val dataService = source.issueHelper
                    val kpId = source.issue.id

                    val imgUrl = dataService.storageHelper
                    // The first page uses the small cover image
                    val fileUri = if (current == 0) {
                        val dir = imgUrl.getIssuePath(kpId)
                        val f = File(dir, "cover_small.jpg")
                        Uri.fromFile(f)
                    } else {
                        // For the item at position 2, this asks for page file 3 of the issue.
                        val f = imgUrl.getPageFile(index, false, kpId)
                        Uri.fromFile(f)
                    }
                    val pathUrl = page.url
                    out.add(PageInfo(current, fileUri, pathUrl))
                }
                downstream.emit(out)
            }
            else -> {
                // Only the list's size is used here. Each position gets a file in the issue's
                // thumbs folder and a thumbnail URL, both looked up by position plus one.
                val lst = value as List<*>
                val len = lst.size
                val out = ArrayList<PageInfo>(len)
                var index = 0
                while (index < len) {
                    val dataService = source.issueHelper
                    val current = index
                    index++
                    val kpId = source.issue.id

                    val parentFile = dataService.storageHelper

                    val outDir = (parentFile.getIssuePath(kpId) + File.separator) + "thumbs"
                    val outName = IssueStore.thumbnailName(index)
                    val fileUri = Uri.fromFile(File(outDir, outName))

                    val kpId2 = source.issue.id

                    val thumbVal = source.coverHelper

                    val pathUrl = thumbVal.thumbUrl(index, kpId2)
                    out.add(PageInfo(current, fileUri, pathUrl))
                }
                downstream.emit(out)
            }
        }
    }
}
