package unnamed

/**
 * The tracker that activities, screens and lists are handed as `appScope` or `trackingHelper`:
 * the app's analytics tracker (AppComponent's trackingProvider, id 6 in ServiceFactory).
 */
typealias AppScope = AnalyticsTracker
