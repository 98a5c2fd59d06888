package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationManagerWrapperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)

    /** The state the analytics layer reports as the push channel state. */
    private fun state() = NotificationManagerWrapper(app).getNotificationChannelState(app)

    private fun channel(id: String, importance: Int) =
        manager.createNotificationChannel(NotificationChannel(id, id, importance))

    @Test
    fun withThePermissionTheStateFollowsTheChannels() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        assertEquals("no channel yet", 3, state())
        channel("news", NotificationManager.IMPORTANCE_NONE)
        assertEquals("every channel turned off", 4, state())
        channel("offers", NotificationManager.IMPORTANCE_DEFAULT)
        assertEquals("one channel on", 2, state())
    }

    @Test
    fun thePermissionAndTheAppSwitchComeBeforeTheChannels() {
        channel("news", NotificationManager.IMPORTANCE_DEFAULT)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(manager).setNotificationsEnabled(false)
        assertEquals("notifications off for the app", 5, state())

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals("permission not granted", 1, state())
    }
}
