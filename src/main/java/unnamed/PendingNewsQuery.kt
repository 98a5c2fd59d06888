package unnamed
import app.cash.sqldelight.Query

import kotlinx.coroutines.CoroutineScope

class PendingNewsQuery(private val database: FeedRepository) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val queries = database.dataSource.database.newsQueries
      // The table list "News" is what the query watches; only rows with a non-null userSaved come
      // back, each row read into an ApiSavedState.
      return Query(-1145580623, arrayOf("News"), queries.driver, "News.sq",
                    "pendingNews", "SELECT\napiId,\npublicId,\n webUrl,\n title,\n saved,\n userSaved\n FROM News\n WHERE\n userSaved IS NOT NULL",
                { cursor -> NewsItemFactory.INSTANCE(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getBoolean(4)!!, cursor.getBoolean(5)) as ApiSavedState }).executeAsList()
    }
}
