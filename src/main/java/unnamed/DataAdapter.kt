package unnamed

/** A home row whose tap opens the kiosk and records it (ClickRouter kind 11). */
interface DataAdapter {
    val tracker: AnalyticsTracker
}
