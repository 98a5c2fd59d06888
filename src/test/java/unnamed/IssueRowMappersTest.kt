/*
 * Runs the title-issues listing, IssueSelectQuery with variant 2 and limit 10, on a fresh kiosk
 * database. Each joined row goes through CursorRowMapper2 into an item factory, with the
 * release_date text decoded to a LocalDate. The rows are inserted directly through the driver, and
 * the factory lambda returns its arguments as a list, so the assertion compares every column the
 * mapper passes.
 */
package unnamed

import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.squareup.moshi.Moshi
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IssueRowMappersTest {

    /**
     * A null name gives an in-memory database, so each test starts from the bare schema;
     * closeDatabase closes the driver after each test.
     */
    private val driver = AndroidSqliteDriver(IssuesDb.Schema, RuntimeEnvironment.getApplication(), null)

    // Wired as the app's database module wires the kiosk database.
    private val database = IssuesDb(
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

    @After
    fun closeDatabase() = driver.close()

    /**
     * Binds arguments by position from 0. A Long binds as an integer and a Double as a real.
     * Anything else is cast to String?, so null binds as SQL NULL and any other type would throw
     * ClassCastException.
     */
    private fun run(sql: String, vararg args: Any?) {
        driver.execute(null, sql, args.size) {
            args.forEachIndexed { index, value ->
                when (value) {
                    is Long -> bindLong(index, value)
                    is Double -> bindDouble(index, value)
                    else -> bindString(index, value as String?)
                }
            }
        }
    }

    /** Stands for the app's issue item factory: keeps every argument it is given, in order. */
    private val issueItem = { id: String, cover: String?, title: String?, titleId: String?, number: Long,
                              releaseDate: LocalDate?, formatRatio: Double, brandName: String?, brandImage: String?,
                              brandDescription: String?, isFree: Boolean, storeProductId: String?, periodicity: String?,
                              favorite: Boolean ->
        listOf(id, cover, title, titleId, number, releaseDate, formatRatio, brandName, brandImage, brandDescription,
            isFree, storeProductId, periodicity, favorite)
    }

    @Test
    fun issuesOfATitleBecomeIssueItemsWithTheirReleaseDateDecoded() {
        // The expected items take their title name and brand name, image and description from
        // these two rows, which are reached through the issue's title_id.
        run("INSERT INTO brand(id, name, image, description, last_modified) VALUES (?, ?, ?, ?, 0)", "b1", "Brand", "b.png", "About")
        run("INSERT INTO title(id, name, brandId, last_modified) VALUES (?, ?, ?, 0)", "t1", "Title", "b1")
        run(
            "INSERT INTO issue(id, cover, title_id, number, release_date, format_ratio, is_free, storeProductId, periodicity, favorite, last_modified) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0)",
            "i1", "c1.jpg", "t1", 12L, "2024-03-01", 0.75, 1L, "sku-1", "weekly", 0L,
        )
        // The second issue sets only id, title, number and favorite. Its favorite value of 1 is
        // read back as true, just as the first issue's is_free 1 and favorite 0 become true and
        // false.
        run("INSERT INTO issue(id, title_id, number, favorite, last_modified) VALUES (?, ?, ?, ?, 0)", "i2", "t1", 3L, 1L)

        // As the title screen lists a title's issues.
        val items = IssueSelectQuery(database.issueQueries, "t1", 10, CursorRowMapper2(issueItem, database.issueQueries, 0), 2)
            .executeAsList()

        // The release_date text 2024-03-01 arrives as LocalDate.of(2024, 3, 1), while format_ratio
        // 0.75 reaches the factory as a Double.
        assertEquals(
            listOf(
                listOf("i1", "c1.jpg", "Title", "t1", 12L, LocalDate.of(2024, 3, 1), 0.75, "Brand", "b.png", "About", true, "sku-1", "weekly", false),
                // An issue with no release date keeps a null date and the column defaults.
                listOf("i2", null, "Title", "t1", 3L, null, 1.0, "Brand", "b.png", "About", false, null, null, true),
            ),
            items,
        )
    }
}
