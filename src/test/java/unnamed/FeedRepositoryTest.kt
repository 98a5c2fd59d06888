/*
 * Checks that FeedRepository stores GraphQL article edges in the feed database and exposes only
 * saved articles as favourites. The repository shares one in-memory database with the FeedDatabase
 * it wraps, so whatever saveLatestNews and saveMostReadNews write can be read straight back with
 * observeArticles. Latest news land in list 0 of the category and most-read news in list 2.
 */
package unnamed

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedRepositoryTest {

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
    private val dispatchers = AppDispatchers()
    private val feed = FeedDatabase(database, FeedCategory(database, dispatchers), FeedVideo(database, dispatchers), dispatchers)
    private val repository = FeedRepository(feed, TrackerSync(AppContext(context)), FeedVideo(database, dispatchers), FeedCategory(database, dispatchers), dispatchers)

    @After
    fun closeDatabase() = driver.close()

    /**
     * Builds an article edge whose cursor comes from the apiId and whose day of the month is the
     * apiId's length, so a gets day 1 and bb gets day 2.
     */
    private fun edge(apiId: String) = Edge(
        "ArticleEdge", "cursor-$apiId",
        Item("Article", apiId, null, null, "News $apiId", DateTime("2026-12-0${apiId.length}T10:00:00Z"), null, null, null, null, null, null, null, null),
    )

    @Test
    fun theLatestNewsOfAPageAreListedInTheCategoryAndOnlySavedNewsAreFavourites() = runBlocking {
        val home = Category(1, "0", null, "Home", 0, true)
        repository.saveLatestNews(home, true, listOf(edge("a"), edge("bb")), "page1")
        repository.saveMostReadNews(home, true, listOf(edge("bb")), "page1")

        // Both lists hold bb, so saving the most-read page does not remove it from the latest
        // list.
        assertEquals(listOf("a", "bb"), feed.observeArticles(home, 0, 0).first().map { (it as NewsItem).apiId })
        assertEquals(listOf("bb"), feed.observeArticles(home, 2, 0).first().map { (it as NewsItem).apiId })
        // Nothing is saved yet, so favourites start empty even though two articles are stored.
        assertEquals(emptyList<String>(), repository.getFavoriteNews().first().map { it.apiId })

        // The saved flag is set with raw SQL, and the favourites flow reflects it on the next
        // first() read.
        driver.execute(null, "UPDATE News SET saved = 1 WHERE apiId = ?", 1) { bindString(0, "a") }
        assertEquals(listOf("a"), repository.getFavoriteNews().first().map { it.apiId })
    }
}
