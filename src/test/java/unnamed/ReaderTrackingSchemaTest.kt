package unnamed

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReaderTrackingSchemaTest {

    // The reader tracking database as the app opens it (in memory here).
    private val driver: SqlDriver = AndroidSqliteDriver(ReaderTrackingSchema, RuntimeEnvironment.getApplication(), null)

    @After
    fun closeDatabase() = driver.close()

    private fun insert(type: Long, event: String?) {
        driver.execute(null, "INSERT OR IGNORE INTO TrackerEvents(date, type, event) VALUES (?, ?, ?)", 3) {
            bindLong(0, 1_700_000_000L)
            bindLong(1, type)
            bindString(2, event)
        }
    }

    /** Type and body of each waiting event, oldest first. */
    private fun waitingEvents(): List<Pair<Long, String>> =
        driver.executeQuery(null, "SELECT type, event FROM TrackerEvents ORDER BY id", { cursor ->
            val rows = mutableListOf<Pair<Long, String>>()
            while (cursor.next().value) rows += cursor.getLong(0)!! to cursor.getString(1)!!
            QueryResult.Value(rows)
        }, 0).value

    @Test
    fun readerEventsWaitInTheOrderTheyCameAndAnEventWithoutBodyIsDropped() {
        insert(0, """{"issueId":"h42"}""")
        insert(1, null)
        insert(1, """{"issueId":"h42","articleId":"a-9"}""")

        assertEquals(
            listOf(0L to """{"issueId":"h42"}""", 1L to """{"issueId":"h42","articleId":"a-9"}"""),
            waitingEvents(),
        )
    }
}
