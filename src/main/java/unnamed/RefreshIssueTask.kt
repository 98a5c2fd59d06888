package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.CoroutineScope

/** The block of IssueHelper.refreshIssue: syncs the issue's cover pages again. */
internal class RefreshIssueTask(
    private val helper: IssueHelper,
    private val issue: Issue,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.syncCoverPages(issue)
    }
}
