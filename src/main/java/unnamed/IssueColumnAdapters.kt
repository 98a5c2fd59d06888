package unnamed

/** Column adapters of the issue table's queries, kept untyped; each is a ColumnAdapter. */
interface IssueColumnAdapters {
    val dateAdapter: Any?
    val doubleAdapter: Any?
    val textAdapter: Any?
    val secondaryTextAdapter: Any?
    val tertiaryTextAdapter: Any?
    val intAdapter: Any?
    val secondaryIntAdapter: Any?
}
