package unnamed

/** Column adapters of a table with an int, a date-time and a list column; each is a ColumnAdapter. */
interface DateColumnAdapters {
    val intAdapter: Any?
    val dateTimeAdapter: Any?
    val listAdapter: Any?
}
