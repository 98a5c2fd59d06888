package unnamed

/** GraphQL enum of article body formats. */
enum class ContentFormat(val rawValue: String) {
    RICH("RICH"),
    UNKNOWN__("UNKNOWN__"),
}
