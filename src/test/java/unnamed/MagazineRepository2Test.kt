/*
 * Builds an in-memory SQLDelight IssuesDb wired with the column adapters the app uses. It then
 * checks that MagazineRepository2 writes magazines and reads them back through its issue queries,
 * with their ordering, the id exclusion and the offline flag. Each test instance gets a new
 * database, which is closed after the test.
 */
package unnamed

import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.squareup.moshi.Moshi
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MagazineRepository2Test {

    /**
     * A null name gives an in-memory database, so nothing is kept from one test to the next.
     */
    private val driver = AndroidSqliteDriver(IssuesDb.Schema, RuntimeEnvironment.getApplication(), null)

    // Wired as the app's database module wires it: the issue adapter is given its release date adapter only.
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

    /**
     * An anonymous BuildEnvironment subclass with its defaults feeds the URL builder, which the
     * repository and the expected values share.
     */
    private val urls = IssueUrlBuilder(object : BuildEnvironment() {})

    private val repository = MagazineRepository2(database, urls, AppDispatchers())

    @After
    fun closeDatabase() = driver.close()

    /**
     * Builds a magazine tied to brand b1 and title t1; only the id, the sku derived from it and
     * the release date vary.
     */
    private fun magazine(id: String, releaseDate: LocalDate) = Magazine(
        id, "b1", "Brand", null, "t1", "Title", 12, 48, null, true, releaseDate, 0.75f, true, false,
        listOf("jpg", "pdf"), false, 0, true, false, null, null, -1L, "sku-$id", "weekly",
    )

    @Test
    fun savedIssuesReadBackThroughTheIssueQueries() = runBlocking {
        // The brand and title rows the magazines point at are written with raw SQL before any
        // issue is saved.
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES ('b1', 'Brand', 0)", 0)
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES ('t1', 'Title', 'b1', 0)", 0)
        for (item in listOf(magazine("older", LocalDate.of(2024, 1, 5)), magazine("newer", LocalDate.of(2024, 2, 5)))) {
            // Each item goes through insert and then update, so the update must accept the row the
            // insert just wrote.
            repository.insertMagazine(item)
            repository.updateMagazine(item)
        }

        val stored = repository.getMagazine("newer")!!
        // The value read back equals the input except for two fields: cover, rebuilt by the URL
        // builder from the id, and lastSeenPage, which reads as 0.
        assertEquals(magazine("newer", LocalDate.of(2024, 2, 5)).copy(cover = urls.pageUrl("newer"), lastSeenPage = 0), stored)
        assertNull(repository.getMagazine("missing"))

        // Issues come back with the later release date first; the third argument drops the issue
        // with that id.
        assertEquals(listOf("newer", "older"), repository.observeIssues(10, null, null).first().map { it.id })
        assertEquals(listOf("newer"), repository.observeIssues(10, null, "older").first().map { it.id })

        repository.setWantedOffline("older", 99L, true)
        assertEquals(true, repository.getMagazine("older")!!.wantedOffline)
    }
}
