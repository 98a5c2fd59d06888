package unnamed

/** The GraphQL enum of the article fields a list can be sorted on. */
enum class SortField(val rawValue: String) {
    publishedAt("publishedAt"),
    mostreadWeek("mostreadWeek"),
}
