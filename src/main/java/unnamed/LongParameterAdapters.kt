package unnamed

/** The adapter that encodes a query's value parameter to the INTEGER it is bound as; a ColumnAdapter. */
interface LongParameterAdapters {
    val longAdapter: Any?
}
