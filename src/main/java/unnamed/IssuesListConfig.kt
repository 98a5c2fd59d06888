/*
 * Keeps the tracker and click listener; the other two arguments are not stored.
 */
package unnamed

class IssuesListConfig(
  val trackingHelper: AnalyticsTracker,
  kioskViewModelFactory: ProviderSupport,
  val issueClickListener: ClickListener,
  issuesListInitializer: IssueListConfig,
)
