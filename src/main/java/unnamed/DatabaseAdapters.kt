package unnamed

/** The column adapters of a table with an Int, a List and a LocalDate column, kept untyped. */
interface DatabaseAdapters {
    val intAdapter: Any
    val listAdapter: Any
    val dateAdapter: Any
}
