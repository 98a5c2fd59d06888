/*
 * Runs the article tag and video-link transactions against an in-memory feed database and reads
 * the resulting rows back with raw SQL. Each test wraps a CancellationHandler in the matching
 * queries' transaction, so runTransaction gets the open transaction as its argument. The tests
 * then check the Tag, NewsToTag and Video tables directly.
 */
package unnamed

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tag and video-link transactions that FeedDatabase runs for one article (branches 22, 23). */
@RunWith(RobolectricTestRunner::class)
class CancellationHandlerTest {

    /**
     * A null file name makes AndroidSqliteDriver open an in-memory database, so each test instance
     * starts from a freshly created schema.
     */
    private val driver: SqlDriver = AndroidSqliteDriver(FeedDatabaseSchema, RuntimeEnvironment.getApplication(), null)
    private val database = FeedDatabaseImpl(
        driver,
        CategoryAdapter(EnumColumnAdapter<CategoryType>()),
        NewsAdapter(),
        NewsToTagAdapter(IntColumnAdapter),
        Any(),
        Any(),
    )

    @After
    fun closeDatabase() = driver.close()

    /**
     * Reads every row of sql as strings, taking the first `columns` values of each row. The loop
     * stops when next() reports no further row, and no parameters are bound.
     */
    private fun rows(sql: String, columns: Int): List<List<String?>> =
        driver.executeQuery(null, sql, { cursor ->
            val rows = mutableListOf<List<String?>>()
            while (cursor.next().value) rows += (0 until columns).map { cursor.getString(it) }
            QueryResult.Value(rows)
        }, 0).value

    @Test
    fun anArticlesTagsAreStoredAndLinkedSkippingIncompleteOnes() {
        val tags = listOf(Tag("Tag", "t1", "Sport", "sport"), Tag("Tag", null, "Nameless", "nameless"))
        val category = FeedCategory(database, AppDispatchers())
        // The second tag has a null id, so only t1 should reach Tag. Its link row carries the
        // slug, not the id.
        database.tagQueries.transaction { CancellationHandler(tags, category, "n1", 22).runTransaction(this) }

        assertEquals(listOf(listOf("t1", "Sport", "sport")), rows("SELECT id, name, slug FROM Tag", 3))
        assertEquals(listOf(listOf("n1", "sport")), rows("SELECT newsId, tagSlug FROM NewsToTag", 2))
    }

    @Test
    fun anArticlesVideoLinksAreRewrittenSkippingThoseWithoutIdOrProvider() {
        val queries = database.videoQueries
        val store = { videos: List<Video3> ->
            queries.transaction { CancellationHandler(videos, queries, "n1", 23).runTransaction(this) }
        }
        // The first call stores v1 and drops the id-less video. The second call, with a new title
        // and caption, must leave a single v1 row, so the links are rewritten rather than
        // appended.
        store(listOf(Video3("Video", "v1", "Old title", "youtube", null), Video3("Video", null, "No id", "youtube", null)))
        store(listOf(Video3("Video", "v1", "New title", "youtube", "Caption")))

        assertEquals(
            listOf(listOf("n1", "v1", "youtube", "New title", "Caption")),
            rows("SELECT newsId, providerId, provider, title, caption FROM Video", 5),
        )
    }
}
