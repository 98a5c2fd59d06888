package unnamed

/** A category with its news and config repositories, built by DispatchingLambda2 kind 4. */
class NewsSetupRepositoryHolder(
    val category: Any?,
    val newsRepository: Any?,
    val configRepository: Any?
)
