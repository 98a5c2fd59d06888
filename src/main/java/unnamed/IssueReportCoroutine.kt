/*
 * Suspending task that syncs an issue's pages through the helper and only then downloads its
 * assets.
 */
package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.CoroutineScope

internal class IssueReportCoroutine(private val helper: IssueHelper, private val issue: Issue) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.syncPages(issue)
        helper.downloadAssets(issue)
    }
}
