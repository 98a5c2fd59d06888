/*
 * Checks that the user list's last-accessed issues come from the database as only the issues with
 * a read page, newest access first, each with its brand name. The test builds a real IssuesDb over
 * SQLite, inserts brand, title and issue rows with raw SQL, and hands a MagazineRepository2 over
 * that database to UserListViewModel. It then polls the main looper until the view model's
 * LiveData emits, because the repository's reads may finish on other threads.
 */
package com.telsanex.avengers.kiosk.ui.userlist

import android.os.Looper
import app.cash.sqldelight.adapter.primitive.FloatColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppDispatchers
import unnamed.Article
import unnamed.BrandTableAdapter
import unnamed.BuildEnvironment
import unnamed.HomeNewsSelection
import unnamed.Issue
import unnamed.IssueData
import unnamed.IssueData2
import unnamed.IssueOrder
import unnamed.IssuePageAdapter
import unnamed.IssueUrlBuilder
import unnamed.IssuesDb
import unnamed.LocalDateColumnAdapter
import unnamed.MagazineRepository2
import unnamed.MoshiColumnAdapter
import unnamed.RecentSearch
import unnamed.TableAdapter
import unnamed.Title2

@RunWith(RobolectricTestRunner::class)
class UserListViewModelTest {

    /**
     * A null name makes AndroidSqliteDriver open an in-memory database. JUnit builds a new test
     * instance for each test, so each test starts with an empty schema.
     */
    private val driver = AndroidSqliteDriver(IssuesDb.Schema, RuntimeEnvironment.getApplication(), null)

    /**
     * The column adapters are passed by position, so their order must match the IssuesDb
     * constructor's parameters.
     */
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
     * Every issue row gets title t1, number 3 and 40 pages. Only the read page and the access time
     * vary, and those two values decide which rows are listed and in what order.
     */
    private fun issue(id: String, lastSeenPage: Int, lastAccess: Long) = driver.execute(
        null,
        "INSERT INTO issue(id, title_id, number, pages, release_date, last_seen_page, last_access, last_modified) " +
            "VALUES ('$id', 't1', 3, 40, '2024-01-05', $lastSeenPage, $lastAccess, 0)",
        0,
    )

    @Test
    fun listsTheIssuesReadLastAccessedFirst() {
        // The brand and title rows must exist for the brandName assertion: issue rows link only to
        // t1, and t1 links to b1.
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES ('b1', 'Brand', 0)", 0)
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES ('t1', 'Title', 'b1', 0)", 0)
        // "unread" has the highest access time (300), so it would come first if it were listed.
        // Its page 0 is what keeps it out of the list. "newer" (200) is inserted after "older"
        // (100) but must still come first.
        issue("unread", 0, 300L)
        issue("older", 4, 100L)
        issue("newer", 9, 200L)
        val repository = MagazineRepository2(database, IssueUrlBuilder(object : BuildEnvironment() {}), AppDispatchers())

        val viewModel = UserListViewModel(repository)
        var shown: List<*>? = null
        // observeForever keeps the LiveData active without a lifecycle owner.
        viewModel.lastAccessedIssues.observeForever { shown = it as List<*> }
        // The loop has a five-second real-time limit. The sleep lets background work run, and
        // idle() delivers the value posted to the main thread. If nothing arrives, shown stays
        // null and the !! below fails the test.
        val end = System.currentTimeMillis() + 5_000
        while (shown == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val issues = shown!!.map { it as IssueData }
        assertEquals(listOf("newer", "older"), issues.map { it.id })
        // The read pages 9 and 4 must come through with their issues, in the same order.
        assertEquals(listOf(9, 4), issues.map { it.lastSeenPage })
        assertEquals("Brand", issues.first().brandName)
    }

}
