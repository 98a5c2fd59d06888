package unnamed

/** The factory of a [CategoryFeedHolder], read by DispatchingLambda2 kind 4. */
interface NewsSetupFactory {
    val newsRepository: Any?
    val configRepository: Any?
}
