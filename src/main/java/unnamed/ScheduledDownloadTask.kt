package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The block of IssueHelper.scheduleIssueDownload and downloadIssue: asks the store for the issue's
 * parution (client/parution, with the ticket IssueHelper.fetchApiToken gets), which the content
 * sync stores with its page list, keeps the issue for offline reading, then downloads its pages and
 * assets (IssueReportCoroutine) and marks each page that is now on the device as loaded. Without a
 * ticket or a parution nothing is kept.
 */
internal class ScheduledDownloadTask(
    private val helper: IssueHelper,
    private val issue: Issue,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = helper.fetchApiToken(issue) ?: return
        val parution = runCatching { helper.apiService.getParution(token.token, "jpg") }.getOrNull()
            ?.takeIf { it.isSuccessful }?.body() ?: return
        val dataService = helper.dataService
        helper.mapper.saveParution(parution)
        dataService.catalog.setWantedOffline(issue.id, System.currentTimeMillis(), true)
        IssueReportCoroutine(helper, issue).invoke(scope)
        val repository = dataService.issueRepository
        for (page in repository.getPages(issue.id)) {
            if (helper.storageHelper.hasFile(helper.storageHelper.resolvePath(FileDescriptor(page.url, page.page, issue.id, false), false))) {
                repository.updatePageLoaded(page.page, true, issue.id)
            }
        }
    }
}
