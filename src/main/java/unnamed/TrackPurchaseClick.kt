package unnamed

/** Tracks a tap on a buy button, under the screen that [source] names ("magazine" for MagFragment). */
fun trackPurchaseClick(tracker: AnalyticsTracker, source: PurchaseSource) {
    tracker.trackEvent(source.name.lowercase(), "click", "buy_button", null)
}
