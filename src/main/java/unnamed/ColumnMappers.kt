package unnamed

/** The column adapters a record's statement binds its date, limit, score and offset through; each is a ColumnAdapter. */
interface ColumnMappers {
    val dateAdapter: Any?
    val limitAdapter: Any?
    val scoreAdapter: Any?
    val offsetAdapter: Any?
}
