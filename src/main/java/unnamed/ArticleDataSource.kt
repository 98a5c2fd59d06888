package unnamed

/**
 * Built over the database by the component and handed to DataService; keeps none of its
 * arguments, like the other stores built beside it.
 */
class ArticleDataSource(database: AppDatabase, appDispatchers: AppDispatchers)
