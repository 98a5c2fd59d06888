package unnamed

/**
 * A screen view paired with the trackers it goes to.
 */
class HitPageEvent(
    val trackedContext: TrackedContext,
    val targets: List<*>
)
