/*
 * Holds the AppDatabase; appDispatcher is taken by the constructor but not kept as a property.
 */
package unnamed

class FeedDao(
    val database: AppDatabase,
    appDispatcher: AppDispatchers,
)
