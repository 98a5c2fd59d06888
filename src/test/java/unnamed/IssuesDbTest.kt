/*
 * Exercises the issue queries and one schema migration of the kiosk database. Each test runs on
 * its own in-memory SQLite database. The brand, title, issue and right helpers insert rows by
 * plain SQL, so each test builds only the links it needs: category to brand, brand to title, title
 * to issue and right to issue. The queries then run through IssueQuery, IssueQuery2 and
 * IssueSelectQuery. In each call an int picks the statement variant and a lambda reads columns by
 * index.
 */
package unnamed

import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IssuesDbTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A null name opens an in-memory database; a file name would keep its rows on disk between
     * tests.
     */
    private fun open(name: String?): Pair<SqlDriver, IssuesDb> {
        val driver = AndroidSqliteDriver(IssuesDb.Schema, context, name)
        // Wired as the app's database module wires it.
        val database = IssuesDb(
            driver,
            HomeNewsSelection.Adapter(IntColumnAdapter, IntColumnAdapter, LocalDateColumnAdapter(0), LocalDateColumnAdapter(0)),
            IssueOrder.Adapter(0),
            RecentSearch.Adapter(LocalDateColumnAdapter(0)),
            TableAdapter(1),
            Article.Adapter(IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, IntColumnAdapter, FloatColumnAdapter),
            BrandTableAdapter(),
            TableAdapter(0),
            Issue.Adapter(LocalDateColumnAdapter()),
            IssueData2.Adapter(MoshiColumnAdapter(Moshi.Builder().build(), 0)),
            IssuePageAdapter(),
            Title2.Adapter(null),
        )
        return driver to database
    }

    /**
     * JUnit creates a new instance for each test, so this field gives every test an empty
     * database.
     */
    private val opened = open(null)
    private val driver = opened.first
    private val database = opened.second

    @After
    fun closeDatabase() = driver.close()

    /**
     * Unlike the mapper test, this run has no Double branch, so every argument must be a Long or a
     * String?.
     */
    private fun run(sql: String, vararg args: Any?) {
        driver.execute(null, sql, args.size) {
            args.forEachIndexed { index, value ->
                when (value) {
                    is Long -> bindLong(index, value)
                    else -> bindString(index, value as String?)
                }
            }
        }
    }

    /**
     * The category insert uses OR IGNORE so that several brands can share one category id, while
     * the link row is added for every brand that is given a category.
     */
    private fun brand(id: String, categoryId: String?) {
        run("INSERT INTO brand(id, name, last_modified) VALUES (?, ?, 0)", id, "Brand $id")
        if (categoryId != null) {
            run("INSERT OR IGNORE INTO category(id, title, last_modified) VALUES (?, ?, 0)", categoryId, "Cat $categoryId")
            run("INSERT INTO asso_brand_category(brand_id, category_id, last_modified) VALUES (?, ?, 0)", id, categoryId)
        }
    }

    private fun title(id: String, brandId: String) =
        run("INSERT INTO title(id, name, brandId, last_modified) VALUES (?, ?, ?, 0)", id, "Title $id", brandId)

    /**
     * number defaults to 1, and the has_item check depends on it: i2, stored with number 0, does
     * not count.
     */
    private fun issue(id: String, titleId: String?, releaseDate: String?, number: Long = 1) =
        run("INSERT INTO issue(id, title_id, release_date, number, last_modified) VALUES (?, ?, ?, ?, 0)", id, titleId, releaseDate, number)

    /**
     * The product id is derived as sku- plus the issue id, for example sku-i1, which the rights
     * variant reads back.
     */
    private fun right(issueId: String, type: String) =
        run("INSERT INTO issueRights(issueId, type, productId) VALUES (?, ?, ?)", issueId, type, "sku-$issueId")

    /**
     * Maps a row to its first column as a non-null string; the !! throws if that column is NULL.
     */
    private val firstString: (SqlCursor) -> Any = { it.getString(0)!! }

    @Test
    fun issueDetailsComeWithTitleBrandAndOneRowPerRight() {
        brand("b1", "c1")
        title("t1", "b1")
        issue("i1", "t1", "2024-03-01", number = 12)
        issue("i2", "t1", "2024-04-01", number = 0)
        right("i1", "prismashop")

        // Variant 3 yields one joined row. As the expected values show, columns 20, 22, 23 and 24
        // hold the title name, brand name, category id and category name.
        val item = IssueQuery(database.issueQueries, "i1", { c ->
            listOf(c.getString(0), c.getLong(2), c.getString(20), c.getString(22), c.getString(23), c.getString(24))
        }, 3).executeAsOne()
        assertEquals(listOf("i1", 12L, "Title t1", "Brand b1", "c1", "Cat c1"), item)

        // Variant 4 gives one row per right. i1, with one right, yields one pair. i2, with none,
        // yields a single pair of nulls rather than no row.
        val withRight = { id: String -> IssueQuery(database.issueQueries, id, { c -> c.getString(25) to c.getString(26) }, 4).executeAsList() }
        assertEquals(listOf("prismashop" to "sku-i1"), withRight("i1"))
        // An issue without rights still comes back, with no right.
        assertEquals(listOf(null to null), withRight("i2"))

        // has_item: only a stored issue with a number counts.
        val hasItem = { id: String -> IssueQuery(database.issueQueries, id, { c -> c.getBoolean(0)!! }, 0).executeAsOne() }
        // Variant 0 reads a boolean from column 0. It is true for i1 (number 12) and false both
        // for i2 (number 0) and for an id that is not stored.
        assertEquals(listOf(true, false, false), listOf(hasItem("i1"), hasItem("i2"), hasItem("missing")))
    }

    @Test
    fun publicationYearsAreDistinctNewestFirstPerProviderOrTitle() {
        brand("b1", null)
        title("t1", "b1")
        title("t2", "b1")
        issue("i1", "t1", "2022-05-01")
        issue("i2", "t1", "2024-01-15")
        issue("i3", "t1", "2024-06-01")
        issue("i4", "t1", null)
        issue("i5", "t2", "2021-01-01")
        issue("i6", null, "2019-02-02")
        listOf("i1", "i2", "i5").forEach { right(it, "prismashop") }
        right("i3", "other")

        // Variant 2 groups the years by title id and variant 1 by right type, and each row is the
        // year as text.
        val years = { id: String?, variant: Int -> IssueQuery(database.issueQueries, id, firstString, variant).executeAsList() }

        // For t1, the two 2024 issues (i2, i3) give one year, and i4's null date gives none, so
        // the result is newest first: 2024, 2022.
        assertEquals(listOf("2024", "2022"), years("t1", 2))
        // A null title id matches i6, the issue stored without a title, and yields its year 2019.
        assertEquals(listOf("2019"), years(null, 2))
        // By right type, i1, i2 and i5 span two titles and give 2024, 2022 and 2021; i3, which has
        // another type, is not needed for 2024 because i2 already gives it.
        assertEquals(listOf("2024", "2022", "2021"), years("prismashop", 1))
    }

    @Test
    fun issuesOfAYearPerTitleOrProviderCountTheirLoadedPages() {
        brand("b1", null)
        title("t1", "b1")
        issue("i1", "t1", "2024-02-01")
        issue("i2", "t1", "2024-09-01")
        issue("i3", "t1", "2023-12-31")
        issue("i4", null, "2024-05-05")
        listOf("i1", "i2", "i3").forEach { right(it, "prismashop") }
        listOf(1L, 2L, 3L).forEach { page ->
            run("INSERT INTO issuePage(issueId, page, url, loaded, last_modified) VALUES (?, ?, ?, ?, 0)", "i2", page, "u$page", if (page < 3) 1L else 0L)
        }

        // Variant 0 lists a title's issues whose release year is the given text, here 2024.
        val ofTitle = { titleId: String? -> IssueQuery2(0, database.issueQueries, titleId, "2024", firstString).executeAsList() }
        // i3 falls in 2023 and is left out, and i2 (September) precedes i1 (February).
        assertEquals(listOf("i2", "i1"), ofTitle("t1"))
        // Unlike the years query, a null title id returns nothing here, even though i4 has no
        // title and a 2024 date.
        assertEquals(emptyList<Any>(), ofTitle(null))

        // Variant 1 filters by right type, and column 13 holds a count of loaded pages that the
        // mapper reads as a double.
        val rights = IssueQuery2(1, database.issueQueries, "prismashop", "2024") { c -> c.getString(0)!! to c.getDouble(13)!! }.executeAsList()
        // i2 has three pages, two with loaded = 1, which gives 2.0; i1 has no pages, which gives
        // 0.0.
        assertEquals(listOf("i2" to 2.0, "i1" to 0.0), rights)
    }

    @Test
    fun anUpgradeFromVersion6KeepsTheLastSeenPageOfEachIssue() {
        // The issue and article_favorite tables as version 6 had them.
        run("DROP TABLE IF EXISTS article_favorite")
        // Dropping and recreating issue puts the older column set in place before the migration
        // runs.
        run("DROP TABLE issue")
        run("CREATE TABLE issue(id TEXT NOT NULL PRIMARY KEY, brand_id TEXT, category_id TEXT, title_id TEXT, title TEXT, number INTEGER NOT NULL DEFAULT 0, pages INTEGER NOT NULL DEFAULT 0, available_for_sale INTEGER DEFAULT 0, release_date TEXT, format_ratio REAL NOT NULL DEFAULT 1, has_toc INTEGER NOT NULL DEFAULT 0, last_issue INTEGER NOT NULL DEFAULT 0, favorite INTEGER NOT NULL DEFAULT 0, wanted_offline INTEGER NOT NULL DEFAULT 0, last_upload TEXT, last_access INTEGER NOT NULL DEFAULT -1, last_fav INTEGER NOT NULL DEFAULT -1, last_dl INTEGER NOT NULL DEFAULT -1, last_seen_page INTEGER DEFAULT 0, last_modified INTEGER NOT NULL)")
        run("CREATE TABLE article_favorite(id TEXT NOT NULL, headline TEXT NOT NULL, issue_id TEXT NOT NULL, last_modified INTEGER NOT NULL, PRIMARY KEY (id, issue_id))")
        // Only last_seen_page is set, to 5; every other column takes its default.
        run("INSERT INTO issue(id, last_seen_page, last_modified) VALUES (?, ?, 0)", "i1", 5L)

        // Applies the schema's migration steps from version 6 up to 8 on this same driver.
        IssuesDb.Schema.migrate(driver, 6, 8)

        // The cursor is moved to its first row before column 0 is read.
        val lastSeen = driver.executeQuery(null, "SELECT last_seen_page FROM issue WHERE id = 'i1'", { c -> c.next(); QueryResult.Value(c.getLong(0)) }, 0).value
        assertEquals(5L, lastSeen)
    }

    @Test
    fun issueListingsOfABrandOfATitleAndOtherThanTheCurrentOne() {
        brand("b1", null)
        brand("b2", null)
        title("t1", "b1")
        title("t2", "b2")
        issue("i1", "t1", "2024-01-01")
        issue("i2", "t1", "2024-03-01")
        issue("i3", "t1", "2024-02-01")
        issue("i4", "t2", "2024-05-01")

        val list = { argument: String?, limit: Long, type: Int ->
            IssueSelectQuery(database.issueQueries, argument, limit, firstString, type).executeAsList()
        }

        // Type 0 lists a brand's issues. Limit 2 keeps i2 and i3, the newest two of b1's three
        // (March, then February).
        assertEquals(listOf("i2", "i3"), list("b1", 2, 0))
        // Type 1 lists issues other than the given one, across both brands, newest first. With
        // limit 3 that gives i4 (May), i2 and then i1.
        assertEquals(listOf("i4", "i2", "i1"), list("i3", 3, 1))
        // Type 2 lists a title's issues, and limit 10 returns all three of t1's issues, newest
        // first.
        assertEquals(listOf("i2", "i3", "i1"), list("t1", 10, 2))
        // A null title id gives an empty list, because no issue here lacks a title.
        assertEquals(emptyList<Any>(), list(null, 10, 2))
    }
}
