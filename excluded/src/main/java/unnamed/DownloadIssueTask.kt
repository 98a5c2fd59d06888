package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.CoroutineScope

/** Downloads an issue for offline reading: every page, then its assets. */
class DownloadIssueTask(
    private val issueHelper: IssueHelper,
    private val issue: Issue,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        issueHelper.syncPages(issue)
        issueHelper.downloadAssets(issue)
    }
}
