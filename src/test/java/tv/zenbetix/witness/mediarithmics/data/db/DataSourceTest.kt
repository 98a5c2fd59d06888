package tv.zenbetix.witness.mediarithmics.data.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataSourceTest {

    @Test
    fun queuedActivitiesComeBackOldestFirstUntilRemoved() {
        val context = RuntimeEnvironment.getApplication()
        val source = DatabaseService.getDataSource(context)
        assertSame(source, DatabaseService.getDataSource(context))

        source.insertOrUpdateActivity("""{"event":"open"}""", false)
        Thread.sleep(2)
        source.insertOrUpdateActivity("""{"event":"read"}""", true)

        val stored = source.getActivities()
        assertEquals(listOf("""{"event":"open"}""", """{"event":"read"}"""), stored.map { it.json })
        assertEquals(listOf(false, true), stored.map { it.status })

        source.removeActivity(stored[0].id)
        assertEquals(listOf(stored[1].id), source.getActivities().map { it.id })
    }
}
