/*
 * Downloads an issue's pages one after another inside a coroutine. Once they are done, it drops
 * the issue's entry from the downloader's page-count cache.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** The block of IssueDownloader.downloadInBackground: downloads each of the issue's pages in turn. */
internal class DownloadTask(
    private val downloader: IssueDownloader,
    private val issueId: String,
    private val state: Any?,
    private val pages: ArrayList<IssuePage?>,
    private val continuation: Any?,
    private val priority: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null entries in pages are skipped.
        for (page in pages.filterNotNull()) {
            downloader.downloadIssue(FileDescriptor(page.url, page.page, issueId, false), priority)
        }
        // This is reached only after each page's download call has returned. An exception thrown
        // by one of them skips it.
        downloader.pageCountCache.remove(issueId)
    }
}
