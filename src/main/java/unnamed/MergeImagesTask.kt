package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.CancellationException

/**
 * Makes the double-page picture of a spread: fetches the two pages ([left] and [right], stored as
 * the issue download stores them) and merges them side by side into the page file [resultNumber]
 * of the issue's folder. The merge's [mergeKey] is released when it ends, so a failed merge is
 * tried again on the next request; [state] gets the merged file's path, or the failure.
 */
suspend fun mergeImagesTask(
    issueHelper: IssueHelper,
    issueId: String,
    left: Int,
    right: Int,
    resultNumber: Int,
    mergeKey: String,
    state: StateCell
) {
    val store = issueHelper.storageHelper
    try {
        issueHelper.downloadPagesInRange(issueId, left, right, true)
        val leftPath = store.resolvePath(FileDescriptor("", left, issueId, false), false)
        val rightPath = store.resolvePath(FileDescriptor("", right, issueId, false), false)
        val result = store.getPageFile(resultNumber, false, issueId)
        result.parentFile?.mkdirs()
        issueHelper.mergeImages(store.context, result.path, leftPath, rightPath)
        state.value = result.path
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        state.value = e
    } finally {
        issueHelper.pendingMerges.remove(mergeKey)
    }
}
