package unnamed

/**
 * The news screens' tracker is the app's analytics tracker (built in ServiceFactory from the
 * context, the reader store and a cookie store).
 */
typealias NewsTracker = WitnessAnalyticsTracker
