package unnamed

/**
 * A custom analytics event as the tracker sends it: [second] as the category, [first] as the
 * action, [third] as the label and [fourth] as the value.
 */
data class AnalyticsEvent(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String? = null,
)
