/*
 * Exercises how FeedDatabase stores categories and paged article lists in an in-memory feed
 * database. Category rows are written through CategoryUpdateLambda inside a categoryQueries
 * transaction and read back with raw SQL. Article pages go in through updateArticles and come back
 * from the first emission of observeArticles. A reset page replaces a category's list, while a
 * later page appends to it, and each list is kept apart by the number passed with it.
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()

    // The feed database as the app opens it (with an in-memory file here).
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
     * Runs sql with each arg bound as a string in order and returns the first column of every row.
     * The parameter count given to the driver must equal args.size.
     */
    private fun strings(sql: String, vararg args: String): List<String?> =
        driver.executeQuery(null, sql, { cursor ->
            val rows = mutableListOf<String?>()
            while (cursor.next().value) rows += cursor.getString(0)
            QueryResult.Value(rows)
        }, args.size) {
            args.forEachIndexed { index, value -> bindString(index, value) }
        }.value

    @Test
    fun storingACategoryInsertsItThenMovesItWhenItsPositionChanges() {
        val queries = database.categoryQueries
        // Reads the Category row whose apiId is 12. next() is called once without checking its
        // result, so the row must already exist.
        val row = {
            driver.executeQuery(null, "SELECT slug, title, position, isRoot, displayType FROM Category WHERE apiId = ?", { c ->
                c.next()
                QueryResult.Value(listOf(c.getString(0), c.getString(1), c.getLong(2), c.getBoolean(3), c.getString(4)))
            }, 1) { bindString(0, "12") }.value
        }

        // The arguments are position 10, isRoot false, type DEFAULT, apiId 12, then slug and
        // title, as the row check below confirms.
        queries.transaction(body = CategoryUpdateLambda(queries, 10, false, CategoryType.DEFAULT, "12", "sport", "Sport"))
        assertEquals(listOf("sport", "Sport", 10L, false, "DEFAULT"), row())

        // The same apiId with position 11, a root flag and type TAG updates the row in place.
        // Category still holds only the 0 row already present and row 12.
        queries.transaction(body = CategoryUpdateLambda(queries, 11, true, CategoryType.TAG, "12", "sport", "Sport"))
        assertEquals(listOf("sport", "Sport", 11L, true, "TAG"), row())
        assertEquals(listOf("0", "12"), strings("SELECT apiId FROM Category ORDER BY apiId"))
    }

    private fun news(apiId: String) = NewsItem(
        0, apiId, null, null, "News $apiId", null, OffsetDateTime.parse("2026-12-01T10:00:00Z"), null, null,
        null, 3, 0, null, null, false, null, null, null, false,
    )

    @Test
    fun aCategoryPageListsItsNewsInOrderAfterThePagesBeforeUntilAReset() = runBlocking {
        val dispatchers = AppDispatchers()
        val feed = FeedDatabase(database, FeedCategory(database, dispatchers), FeedVideo(database, dispatchers), dispatchers)
        val home = Category(1, "0", null, "Home", 0, true)
        // Lists the apiIds from the first emission for list 1 of the home category. The cast
        // expects every item there to be a NewsItem.
        val listed = suspend { feed.observeArticles(home, 1, 0).first().map { (it as NewsItem).apiId } }

        // page1 resets list 1 and page2 appends to it. The reset of list 2 leaves list 1
        // untouched, so list 1 reads a, b, c.
        feed.updateArticles(home, true, 1, arrayListOf(news("a"), news("b")), "page1")
        feed.updateArticles(home, false, 1, arrayListOf(news("c")), "page2")
        feed.updateArticles(home, true, 2, arrayListOf(news("d")), null)
        assertEquals(listOf("a", "b", "c"), listed())
        // Each stored news row keeps the cursor of the page it arrived with, so c carries page2.
        assertEquals(listOf("page2"), strings("SELECT cursor FROM Section WHERE newsId = ?", "c"))

        // A new reset of list 1 drops a and b and leaves only c, while list 2 still holds d.
        feed.updateArticles(home, true, 1, arrayListOf(news("c")), "page3")
        assertEquals(listOf("c"), listed())
        assertEquals(listOf("d"), feed.observeArticles(home, 2, 0).first().map { (it as NewsItem).apiId })
    }
}
