/*
 * Checks that CleanupNewsTask removes stored news past the retention window while keeping any the
 * user saved. The real FeedDatabase, FeedRepository and their helpers are wired over one in-memory
 * database. Three articles are written through updateArticles and one is marked saved with a
 * query. The cleanup then runs, and the apiIds left in News are listed.
 */
package unnamed

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CleanupNewsTaskTest {

    private val context = RuntimeEnvironment.getApplication()

    private val driver: SqlDriver = AndroidSqliteDriver(FeedDatabaseSchema, context, null)
    private val database = FeedDatabaseImpl(
        driver,
        CategoryAdapter(EnumColumnAdapter<CategoryType>()),
        NewsAdapter().apply { publicationDateAdapter = OffsetDateTimeColumnAdapter; readingTimeAdapter = IntColumnAdapter },
        NewsToTagAdapter(IntColumnAdapter),
        Any(),
        Any(),
    )

    @After
    fun closeDatabase() = driver.close()

    /**
     * Builds a minimal NewsItem that varies only in apiId and publication date between articles.
     */
    private fun news(apiId: String, published: OffsetDateTime) = NewsItem(
        0, apiId, null, null, "News $apiId", null, published, null, null,
        null, 3, 0, null, null, false, null, null, null, false,
    )

    @Test
    fun cleanupDropsOnlyTheUnsavedNewsPastTheRetention() {
        val dispatchers = AppDispatchers()
        val feed = FeedDatabase(database, FeedCategory(database, dispatchers), FeedVideo(database, dispatchers), dispatchers)
        val repository = FeedRepository(feed, TrackerSync(AppContext(context)), FeedVideo(database, dispatchers), FeedCategory(database, dispatchers), dispatchers)
        // Eight days back puts news 1 and 2 past the retention, while news 3, one day old, stays
        // within it. The expected result implies a retention of more than one day and less than
        // eight.
        val old = OffsetDateTime.now().minusDays(8)
        feed.updateArticles(
            Category(1, "0", null, "Home", 0, true),
            true,
            1,
            arrayListOf(news("1", old), news("2", old), news("3", OffsetDateTime.now().minusDays(1))),
            null,
        )
        // The user saved news 2.
        database.newsQueries.updateSavedByApiId(arrayListOf(2L), true)

        CleanupNewsTask(repository).cleanup()

        // The rows are ordered by apiId so the assertion does not depend on insertion order.
        val left = driver.executeQuery(null, "SELECT apiId FROM News ORDER BY apiId", { cursor ->
            val rows = mutableListOf<String?>()
            while (cursor.next().value) rows += cursor.getString(0)
            QueryResult.Value(rows)
        }, 0).value
        // News 2 survives its age because it is saved, and news 3 survives because it is recent.
        // Only news 1 is removed.
        assertEquals(listOf("2", "3"), left)
    }
}
