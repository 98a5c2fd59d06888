package unnamed

/** The column adapters a table's queries read its custom-typed columns through; each is a ColumnAdapter. */
interface ColumnAdapters {
    val longAdapter: Any?
    val dateAdapter: Any?
    val doubleAdapter: Any?
    val optionalAdapter: Any?
    val secondOptionalAdapter: Any?
    val extraAdapter: Any?
}
