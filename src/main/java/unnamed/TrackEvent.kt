package unnamed

/**
 * An analytics event paired with the trackers it goes to.
 */
class TrackEvent(
    val payload: EventData,
    val targets: List<*>
)
