package unnamed

/** The host of DispatchingLambda2 kind 4: a category with the factory that holds its repositories. */
interface CategoryFeedHolder {
    val category: Any?
    val factory: Any?
}
