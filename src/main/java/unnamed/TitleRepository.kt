/*
 * Keeps an AppDatabase as a private property; titleDB and appDispatchers are plain constructor
 * parameters that are not stored.
 */
package unnamed

class TitleRepository(
    private val database: AppDatabase,
    titleDB: FeedDao,
    appDispatchers: AppDispatchers,
)
