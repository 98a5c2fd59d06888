/*
 * Holds a news database and the app dispatchers; it declares no behavior of its own.
 */
package unnamed

class FeedVideo(
    @JvmField val database: NewsDatabase,
    @JvmField val appDispatchers: AppDispatchers
)
