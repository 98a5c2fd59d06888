/*
 * Runs CategoryLoader end to end against an in-memory SQLite feed database and a canned content
 * API answer, then reads the News table back with raw SQL. The database is built with the column
 * adapters for enums, dates and integers. The HTTP client never reaches the network, because its
 * interceptor answers every call with the same home document. The check is which stored columns an
 * article pinned on the home board fills.
 */
package unnamed

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A null database name makes AndroidSqliteDriver open an in-memory database, so each test
     * instance starts empty.
     */
    private val driver: SqlDriver = AndroidSqliteDriver(FeedDatabaseSchema, context, null)
    private val database = FeedDatabaseImpl(
        driver,
        CategoryAdapter(EnumColumnAdapter<CategoryType>()),
        NewsAdapter().apply { publicationDateAdapter = OffsetDateTimeColumnAdapter; readingTimeAdapter = IntColumnAdapter },
        NewsToTagAdapter(IntColumnAdapter),
        Any(),
        Any(),
    )

    /**
     * Closing the driver after each test discards the in-memory database.
     */
    @After
    fun closeDatabase() = driver.close()

    @Test
    fun theHomeBoardPinsAreStoredAsNewsWithTheirDateAddressAndImage() = runBlocking {
        val dispatchers = AppDispatchers()
        val feed = FeedDatabase(database, FeedCategory(database, dispatchers), FeedVideo(database, dispatchers), dispatchers)
        val repository = FeedRepository(feed, TrackerSync(AppContext(context)), FeedVideo(database, dispatchers), FeedCategory(database, dispatchers), dispatchers)
        // The content API's home, its board's pins under the names that the MobileHome document selects.
        val home = """{"data":{"home":{"__typename":"Category","id":"home-1","title":"Accueil","slug":"accueil","url":null,"items":[],
            "extra":[{"type":"board","title":"Une","url":null,"content":[{"__typename":"Article","id":"a1","title":"Une","format":"RICH",
            "url":{"__typename":"Url","publicId":"1","path":"https://news.test/une-1"},"publishedAt":"2026-12-01T10:00:00Z",
            "qualifiers":[{"id":"q","slug":"article-payant","title":"Abonnés"}],"body":{"readingTime":3},
            "pictures":[{"__typename":"Media","url":"https://img.test/une.jpg","urlTemplate":null}]}]}]}}}"""
        // Every request, whatever its URL or body, gets the home JSON with status 200, so the
        // loader sees the same answer for each query it sends.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(home.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val content = ApiContentRepository(context, client, ApiContentConfig("key", "https://content.test/graphql"))
        // Gives the loader no ids to sort, none to exclude and no tags to map.
        val setup = object : CategorySetup {
            override val sortedIds = emptyList<String>()
            override val excluded = emptyList<String>()
            override val tags = emptyMap<String, String>()
        }

        CategoryLoader(repository, content, setup).loadCategories()

        // Reads through the driver instead of a generated query so the test sees the stored column
        // values; index 6, isPremium, is read as a Boolean and the other six columns as strings.
        val rows = driver.executeQuery(null, "SELECT apiId, publicId, webUrl, publicationDate, readingTime, picUrl, isPremium FROM News", { cursor ->
            val rows = mutableListOf<List<Any?>>()
            // cursor.next().value turns false after the last row, which ends the loop.
            while (cursor.next().value) rows += (0..6).map { if (it == 6) cursor.getBoolean(it) else cursor.getString(it) }
            QueryResult.Value(rows)
        }, 0).value
        // The publishedAt value comes back without its zero seconds, in OffsetDateTime's text
        // form. The reading time 3 is stored as the text "3". isPremium is expected true for this
        // article, whose only qualifier is article-payant.
        assertEquals(listOf(listOf("a1", "1", "https://news.test/une-1", "2026-12-01T10:00Z", "3", "https://img.test/une.jpg", true)), rows)
    }
}
