package unnamed

/** How a list of issues is laid out: one per row, or covers in a grid. */
enum class IssueDisplay {
    List,
    Grid,
}
