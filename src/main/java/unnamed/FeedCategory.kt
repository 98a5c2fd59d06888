package unnamed

/** The category and tag side of the feed database, with the dispatchers its writes run on. */
class FeedCategory(
    @JvmField val database: NewsDatabase,
    @JvmField val appDispatchers: AppDispatchers
)
