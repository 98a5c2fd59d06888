package unnamed

import java.time.Duration

/** The news feed's local side: the feed database's news, category and video stores. */
class FeedRepository(
    val dataSource: FeedDatabase,
    trackerSync: TrackerSync,
    feedVideo: FeedVideo,
    val feedCategory: FeedCategory,
    val dispatchers: AppDispatchers,
) {
    // The feed database, under the name CategoryFeedSource and FindMissingNewsIds read.
    val database: FeedDatabase get() = dataSource

    companion object {
        /** How long a stored news is kept after its publication. */
        @JvmField
        val retention: Duration = Duration.ofDays(7)
    }
}
