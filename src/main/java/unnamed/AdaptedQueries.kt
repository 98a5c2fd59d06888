package unnamed

/** Queries that carry their column adapters and their parameter adapters apart. */
interface AdaptedQueries {
    val columnAdapters: Any?
    val parameterAdapters: Any?
}
