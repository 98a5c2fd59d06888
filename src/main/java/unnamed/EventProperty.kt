package unnamed

/**
 * A custom analytics property: its slot index, its key and its value as text.
 */
data class EventProperty(
    val index: Int,
    val key: String,
    val value: String,
)
