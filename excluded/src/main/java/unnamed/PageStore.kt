package unnamed

/** The news feed's local store as the content syncer reads it: the store the component builds as id 54. */
typealias PageStore = FeedRepository
