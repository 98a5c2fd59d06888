package unnamed

import android.database.sqlite.SQLiteDatabase
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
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
        NewsAdapter(),
        NewsToTagAdapter(IntColumnAdapter),
        Any(),
        Any(),
    )

    @After
    fun closeDatabase() = driver.close()

    /** apiId and videoCount of each listed row. */
    private val idAndVideos: (SqlCursor) -> Pair<String, Long> = { it.getString(1)!! to it.getLong(11)!! }

    private fun insertNews(apiId: String, publicId: String? = null) {
        driver.execute(
            null,
            "INSERT INTO News(apiId, publicId, title, publicationDate, modificationDate) VALUES (?, ?, ?, ?, ?)",
            5,
        ) {
            bindString(0, apiId)
            bindString(1, publicId)
            bindString(2, "Title $apiId")
            bindString(3, "2024-05-01T10:00:00Z")
            bindString(4, "2024-05-01T10:00:00Z")
        }
    }

    private fun insertSection(categoryId: String, newsId: String, type: Long, position: Long) {
        driver.execute(null, "INSERT INTO Section(categoryId, newsId, type, position) VALUES (?, ?, ?, ?)", 4) {
            bindString(0, categoryId)
            bindString(1, newsId)
            bindLong(2, type)
            bindLong(3, position)
        }
    }

    private fun insertVideo(newsId: String, providerId: String) {
        driver.execute(null, "INSERT INTO Video(newsId, providerId, provider) VALUES (?, ?, ?)", 3) {
            bindString(0, newsId)
            bindString(1, providerId)
            bindString(2, "yt")
        }
    }

    private fun insertTagLink(newsId: String, slug: String, position: Long) {
        driver.execute(null, "INSERT OR IGNORE INTO Tag(id, name, slug) VALUES (?, ?, ?)", 3) {
            bindString(0, slug)
            bindString(1, slug)
            bindString(2, slug)
        }
        driver.execute(null, "INSERT INTO NewsToTag(newsId, tagSlug, position) VALUES (?, ?, ?)", 3) {
            bindString(0, newsId)
            bindString(1, slug)
            bindLong(2, position)
        }
    }

    private fun strings(sql: String, vararg args: String): List<String?> =
        driver.executeQuery(null, sql, { cursor ->
            val rows = mutableListOf<String?>()
            while (cursor.next().value) rows += cursor.getString(0)
            QueryResult.Value(rows)
        }, args.size) {
            args.forEachIndexed { index, value -> bindString(index, value) }
        }.value

    @Test
    fun freshFeedDatabaseHasTheHomeCategoryAndListsASectionByPosition() {
        assertEquals(listOf("0", "Home", "DEFAULT"), strings("SELECT apiId FROM Category UNION ALL SELECT title FROM Category UNION ALL SELECT displayType FROM Category"))

        listOf("a", "b", "c", "d").forEach { insertNews(it) }
        insertSection("7", "a", 1, 2)
        insertSection("7", "b", 1, 0)
        insertSection("7", "c", 1, 1)
        insertSection("7", "d", 1, -1)
        insertSection("7", "a", 2, 0)
        insertSection("8", "d", 1, 0)
        insertVideo("b", "v1")
        insertVideo("b", "v2")

        val list = SectionNewsListQuery(database.newsQueries, "7", 1, 10, idAndVideos).executeAsList()

        // Ordered by position, without the hidden (-1) row, other types or categories.
        assertEquals(listOf("b" to 2L, "c" to 0L, "a" to 0L), list)
    }

    @Test
    fun sectionListsAreCutByLimitAndOffset() {
        listOf("a", "b", "c", "d").forEachIndexed { index, id ->
            insertNews(id)
            insertSection("7", id, 1, index.toLong())
        }

        assertEquals(listOf("a", "b"), SectionNewsListQuery(database.newsQueries, "7", 1, 2, idAndVideos).executeAsList().map { it.first })
        assertEquals(
            listOf("b", "c"),
            NewsSectionListQuery(database.newsQueries, "7", 1, 2, 1, idAndVideos).executeAsList().map { (it as Pair<*, *>).first },
        )
        assertEquals(emptyList<Any>(), NewsSectionListQuery(database.newsQueries, "7", 2, 2, 0, idAndVideos).executeAsList())
    }

    @Test
    fun newsOfATagComeInTagPositionWithoutHiddenLinks() {
        listOf("a", "b", "c").forEach { insertNews(it) }
        insertTagLink("a", "sport", 1)
        insertTagLink("b", "sport", 0)
        insertTagLink("c", "sport", -1)
        insertTagLink("c", "music", 0)
        insertVideo("a", "v1")

        val query = { offset: Long -> NewsOfTagWindowQuery(database.newsQueries, "sport", 10, offset, idAndVideos).executeAsList() }

        assertEquals(listOf("b" to 0L, "a" to 1L), query(0))
        assertEquals(listOf("a" to 1L), query(1))
    }

    @Test
    fun savingNewsByIdsUpdatesOnlyThoseRowsAndRefreshesWatchingLists() {
        listOf("1", "2", "3").forEach { insertNews(it, publicId = "p$it") }
        listOf("1", "2", "3").forEachIndexed { index, id -> insertSection("7", id, 1, index.toLong()) }
        driver.execute(null, "UPDATE News SET userSaved = 1", 0)
        var refreshes = 0
        val watched = SectionNewsListQuery(database.newsQueries, "7", 1, 10, idAndVideos)
        watched.addListener(Query.Listener { refreshes++ })

        database.newsQueries.updateSavedByApiId(arrayListOf(1L, 3L), true)

        assertEquals(listOf("1", "3"), strings("SELECT apiId FROM News WHERE saved = 1 AND userSaved IS NULL ORDER BY apiId"))
        assertEquals(listOf("2"), strings("SELECT apiId FROM News WHERE userSaved = 1"))
        assertEquals(1, refreshes)

        database.newsQueries.updateSavedByPublicId(arrayListOf("p3"), false)

        assertEquals(listOf("1"), strings("SELECT apiId FROM News WHERE saved = 1"))
        assertEquals(2, refreshes)
    }

    @Test
    fun storingACategoryInsertsItThenMovesItWhenItsPositionChanges() {
        val queries = database.categoryQueries
        val row = {
            driver.executeQuery(null, "SELECT slug, title, position, isRoot, displayType FROM Category WHERE apiId = ?", { c ->
                c.next()
                QueryResult.Value(listOf(c.getString(0), c.getString(1), c.getLong(2), c.getBoolean(3), c.getString(4)))
            }, 1) { bindString(0, "12") }.value
        }

        queries.transaction(body = CategoryUpdateLambda(queries, 10, false, CategoryType.DEFAULT, "12", "sport", "Sport"))
        assertEquals(listOf("sport", "Sport", 10L, false, "DEFAULT"), row())

        queries.transaction(body = CategoryUpdateLambda(queries, 11, true, CategoryType.TAG, "12", "sport", "Sport"))
        assertEquals(listOf("sport", "Sport", 11L, true, "TAG"), row())
        assertEquals(listOf("0", "12"), strings("SELECT apiId FROM Category ORDER BY apiId"))
    }

    @Test
    fun cleanupRemovesLinksAndTagsLeftWithoutNews() {
        listOf("a", "b").forEach { insertNews(it) }
        insertTagLink("a", "sport", 0)
        insertTagLink("b", "music", 0)
        insertTagLink("a", "music", 1)
        driver.execute(null, "DELETE FROM News WHERE apiId = ?", 1) { bindString(0, "b") }

        database.newsToTagQueries.deleteDanglingRelations()
        database.tagQueries.deleteDanglingTags()

        assertEquals(listOf("a", "a"), strings("SELECT newsId FROM NewsToTag"))
        assertEquals(listOf("music", "sport"), strings("SELECT slug FROM Tag ORDER BY slug"))

        driver.execute(null, "DELETE FROM News WHERE apiId = ?", 1) { bindString(0, "a") }
        database.newsToTagQueries.deleteDanglingRelations()
        database.tagQueries.deleteDanglingTags()

        assertEquals(emptyList<String>(), strings("SELECT slug FROM Tag"))
    }

    private fun openOldFeedFile(version: Int, statements: List<String>, rows: List<String>) {
        val file = context.getDatabasePath("feed.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            statements.forEach { db.execSQL(it) }
            rows.forEach { db.execSQL(it) }
            db.version = version
        }
    }

    private fun columns(driver: SqlDriver, table: String): Set<String> =
        driver.executeQuery(null, "SELECT name FROM pragma_table_info(?)", { cursor ->
            val names = mutableSetOf<String>()
            while (cursor.next().value) names += cursor.getString(0)!!
            QueryResult.Value(names)
        }, 1) { bindString(0, table) }.value

    @Test
    fun upgradingAVersionOneFeedKeepsItsNewsAndMatchesAFreshSchema() {
        openOldFeedFile(
            1,
            listOf(
                "CREATE TABLE Category (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, apiId TEXT NOT NULL UNIQUE, slug TEXT, title TEXT, position INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE News (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, apiId TEXT NOT NULL UNIQUE, title TEXT, header TEXT, category TEXT, source TEXT, webUrl TEXT, body TEXT, publicationDate TEXT NOT NULL, modificationDate TEXT NOT NULL, bodySize INTEGER, authors TEXT, picUrl TEXT, picUrlTemplate TEXT, credit TEXT, slideshowUrl TEXT, mainTagName TEXT, mainTagSlug TEXT, saved INTEGER NOT NULL DEFAULT 0, userSaved INTEGER)",
                "CREATE TABLE NewsToTag (newsId TEXT NOT NULL, tagSlug TEXT NOT NULL, position INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(newsId, tagSlug))",
                "CREATE TABLE Section (categoryId TEXT NOT NULL, newsId TEXT NOT NULL, type INTEGER NOT NULL DEFAULT -1, position INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(categoryId, newsId, type))",
                "CREATE TABLE Tag (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, slug TEXT NOT NULL UNIQUE)",
                "CREATE TABLE Video (newsId TEXT NOT NULL, providerId TEXT NOT NULL, provider TEXT NOT NULL, title TEXT, caption TEXT, hash INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(newsId, provider, providerId))",
            ),
            listOf(
                "INSERT INTO Category(apiId, title) VALUES ('0', 'Home')",
                "INSERT INTO News(apiId, title, publicationDate, modificationDate, bodySize, saved) VALUES ('n1', 'Kept', '2024-01-01', '2024-01-02', 420, 1)",
            ),
        )

        val upgraded = AndroidSqliteDriver(FeedDatabaseSchema, context, "feed.db")

        val row = upgraded.executeQuery(null, "SELECT title, readingTime, isPremium, saved FROM News WHERE apiId = ?", { c ->
            c.next()
            QueryResult.Value(listOf(c.getString(0), c.getLong(1), c.getLong(2), c.getLong(3)))
        }, 1) { bindString(0, "n1") }.value
        assertEquals(listOf("Kept", 420L, 0L, 1L), row)
        assertEquals(
            listOf("DEFAULT"),
            upgraded.executeQuery(null, "SELECT displayType FROM Category", { c -> c.next(); QueryResult.Value(listOf(c.getString(0))) }, 0).value,
        )
        for (table in listOf("Category", "News", "NewsToTag", "Section", "Tag", "Video")) {
            assertEquals(table, columns(driver, table), columns(upgraded, table))
        }
        val newsIndexes = upgraded.executeQuery(null, "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ?", { c ->
            val names = mutableSetOf<String>()
            while (c.next().value) names += c.getString(0)!!
            QueryResult.Value(names)
        }, 1) { bindString(0, "News") }.value
        assertTrue(newsIndexes.toString(), newsIndexes.containsAll(listOf("idx_news_apiId", "idx_news_publicId", "idx_news_publicationDate", "idx_news_save_state")))
        upgraded.close()
    }

    @Test
    fun upgradingAVersionThreeFeedStoresAMissingPremiumFlagAsFalse() {
        openOldFeedFile(
            3,
            listOf(
                "CREATE TABLE News (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, apiId TEXT NOT NULL UNIQUE, title TEXT, header TEXT, category TEXT, source TEXT, webUrl TEXT, body TEXT, publicationDate TEXT NOT NULL, modificationDate TEXT NOT NULL, bodySize INTEGER, authors TEXT, picUrl TEXT, picUrlTemplate TEXT, credit TEXT, slideshowUrl TEXT, mainTagName TEXT, mainTagSlug TEXT, saved INTEGER NOT NULL DEFAULT 0, userSaved INTEGER, bodyJs TEXT, publicId TEXT, format TEXT, isPremium INTEGER)",
            ),
            listOf(
                "INSERT INTO News(apiId, publicationDate, modificationDate, bodySize, publicId, isPremium) VALUES ('free', '2024-01-01', '2024-01-01', 3, 'p-free', NULL)",
                "INSERT INTO News(apiId, publicationDate, modificationDate, bodySize, publicId, isPremium) VALUES ('paid', '2024-01-01', '2024-01-01', 5, 'p-paid', 1)",
            ),
        )

        val upgraded = AndroidSqliteDriver(FeedDatabaseSchema, context, "feed.db")

        val rows = upgraded.executeQuery(null, "SELECT apiId, publicId, readingTime, isPremium FROM News ORDER BY apiId", { c ->
            val list = mutableListOf<List<Any?>>()
            while (c.next().value) list += listOf(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3))
            QueryResult.Value(list)
        }, 0).value
        assertEquals(listOf(listOf("free", "p-free", 3L, 0L), listOf("paid", "p-paid", 5L, 1L)), rows)
        upgraded.close()
    }
}
