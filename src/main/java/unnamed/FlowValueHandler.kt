package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes each value of a flow for its [target]; [kind] picks the role. Kind 9 (IssueHelper's
 * account watch): when the user is signed out, the issue downloads scheduled for the account stop.
 */
class FlowValueHandler(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            9 -> if (value == false) {
                val helper = target as IssueHelper
                helper.issueJobs.values.forEach { it.cancel(null) }
                helper.issueJobs.clear()
            }
            else -> throw IllegalArgumentException(kind.toString())
        }
    }
}
