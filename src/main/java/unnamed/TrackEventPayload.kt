package unnamed

/**
 * A named event, with no context or properties, paired with the trackers it goes to.
 */
class TrackEventPayload(
    val targets: List<*>,
    val eventName: String
)
