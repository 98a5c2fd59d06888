package unnamed

/**
 * An analytics event whose toString joins all six fields into one readable line.
 */
class EventData(
    val eventCategory: String,
    val eventAction: String,
    val eventLabel: String,
    val value: String?,
    val trackedContext: TrackedContext?,
    val properties: List<EventProperty>?
) {
    /**
     * Null values print as "null", for example "category:a | action:b | label:c | value:null |
     * trackedCtx:null | properties=null".
     */
    override fun toString(): String {
        return buildString {
            append("category:")
            append(eventCategory)
            append(" | action:")
            append(eventAction)
            append(" | label:")
            append(eventLabel)
            append(" | value:")
            append(value)
            append(" | trackedCtx:")
            append(trackedContext)
            append(" | properties=")
            append(properties)
        }
    }
}
