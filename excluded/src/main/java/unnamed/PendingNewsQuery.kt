package unnamed
import app.cash.sqldelight.Query

import kotlinx.coroutines.CoroutineScope

class PendingNewsQuery(private val database: FeedRepository) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val _driver = database.holder.driver as FeedDatabaseImpl
      // The table list "News" is what the query watches; only rows with a non-null userSaved come
      // back, mapped through pendingNews with 2 as the mapper's second argument.
      return Query(-1145580623, arrayOf("News"), _driver.queries.driver, "News.sq",
                    "pendingNews", "SELECT\napiId,\npublicId,\n webUrl,\n title,\n saved,\n userSaved\n FROM News\n WHERE\n userSaved IS NOT NULL",
                CursorMapper(NewsItemFactory.pendingNews, 2)).execute()
    }
}
