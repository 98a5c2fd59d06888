package unnamed

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.telsanex.data.model.news.Category
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleMapperTest {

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

    @Test
    fun theHomeBoardArticlesAreStoredAsNews() = runBlocking {
        val dispatchers = AppDispatchers()
        val feed = FeedDatabase(database, FeedCategory(database, dispatchers), FeedVideo(database, dispatchers), dispatchers)
        val repository = FeedRepository(feed, TrackerSync(AppContext(context)), FeedVideo(database, dispatchers), FeedCategory(database, dispatchers), dispatchers)
        val board = listOf(
            mapOf("id" to "a1", "title" to "Une", "link" to mapOf("slug" to "une", "url" to "https://news.test/une"),
                "publishDate" to "2026-12-01T10:00:00Z", "labels" to listOf(mapOf("slug" to "article-payant"))),
            mapOf("id" to "a2", "title" to "Deux", "publishDate" to "2026-12-01T11:00:00Z"),
        )

        ArticleMapper(repository, Category(1, "0", null, "Home", 0, true), true, board).map()

        val rows = driver.executeQuery(null, "SELECT apiId, webUrl, isPremium FROM News ORDER BY apiId", { cursor ->
            val rows = mutableListOf<List<Any?>>()
            while (cursor.next().value) rows += listOf(cursor.getString(0), cursor.getString(1), cursor.getBoolean(2))
            QueryResult.Value(rows)
        }, 0).value
        assertEquals(listOf(listOf("a1", "https://news.test/une", true), listOf("a2", null, false)), rows)
    }
}
