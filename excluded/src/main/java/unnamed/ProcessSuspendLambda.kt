/*
 * Collects the source's update flow into an IssueReportAction bound to this provider.
 */
package unnamed

private suspend fun SubscriptionProvider.process() {
    this.source.updates.also { flow ->
        flow.delegate.collectInto(IssueReportAction(10, this))
    }
}
