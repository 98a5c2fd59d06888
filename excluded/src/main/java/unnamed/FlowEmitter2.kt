/*
 * Suspends collecting flowHolder with an IssueReportAction built from 0 and initialValue.
 */
package unnamed

class FlowEmitter2(
    val flowHolder: FlowHolder,
    val initialValue: InitialValueHolder
) {

    // collecting never completes normally
    suspend fun emit(): Nothing {
        flowHolder.collect(IssueReportAction(0, initialValue))
    }
}
