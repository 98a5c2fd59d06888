/*
 * Checks that onUpgrade and onDowngrade discard the queued activities but leave the table usable,
 * so the DataSource sharing the helper can keep inserting and reading. Both hooks are called
 * directly on the helper's writable database, going from VERSION to VERSION + 1 and back.
 */
package tv.zenbetix.witness.mediarithmics.data.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseSQLActivityTest {

    @Test
    fun aSchemaChangeDropsTheQueuedActivitiesAndKeepsTheQueueUsable() {
        val helper = DatabaseSQLActivity(RuntimeEnvironment.getApplication())
        val source = DataSource(helper)
        source.insertOrUpdateActivity("""{"event":"open"}""", false)

        helper.onUpgrade(helper.writableDatabase, DatabaseSQLActivity.VERSION, DatabaseSQLActivity.VERSION + 1)
        assertTrue(source.getActivities().isEmpty())

        source.insertOrUpdateActivity("""{"event":"read"}""", true)
        helper.onDowngrade(helper.writableDatabase, DatabaseSQLActivity.VERSION + 1, DatabaseSQLActivity.VERSION)
        assertTrue(source.getActivities().isEmpty())

        source.insertOrUpdateActivity("""{"event":"close"}""", true)
        // Only the row inserted after the downgrade remains, with the status it was inserted with.
        assertEquals(listOf(true), source.getActivities().map { it.status })
    }
}
