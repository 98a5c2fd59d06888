package unnamed

/** Column adapters of a table with a text-encoded column; each is a ColumnAdapter. */
interface TextColumnAdapters {
    val optionalAdapter: Any?
    val textAdapter: Any?
}
