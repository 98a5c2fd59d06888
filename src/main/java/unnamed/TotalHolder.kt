package unnamed

/** The `info { total }` selection of the GraphQL article types. */
interface TotalHolder {
    val total: Double?
}
