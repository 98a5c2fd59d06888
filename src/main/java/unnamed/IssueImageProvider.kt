package unnamed

/** The issue image provider of the bliss setup is the analytics tracker the issue lists take. */
typealias IssueImageProvider = AnalyticsTracker
