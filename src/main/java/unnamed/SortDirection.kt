package unnamed

/** The GraphQL enum of a sort's direction. */
enum class SortDirection(val rawValue: String) {
    DESC("DESC"),
}
