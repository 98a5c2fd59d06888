package unnamed

/** The news screens' analytics (CommentMapper) sent through the app's analytics tracker. */
class TrackingHelperAdapter(private val tracker: AnalyticsTracker) : CommentMapper {
    override fun track(action: ReaderAction) = tracker.track(action)

    override fun record(category: String, action: String, label: String, value: String?) =
        tracker.trackEvent(category, action, label, value)
}
