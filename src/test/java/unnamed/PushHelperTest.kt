package unnamed

import android.Manifest
import android.app.NotificationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val helper = PushHelper()

    @Test
    fun pushIsAllowedOnlyWhileTheAppMayNotify() {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

        manager.setNotificationsEnabled(false)
        assertFalse(helper.isNotificationsAllowed(app))
        manager.setNotificationsEnabled(true)
        assertTrue(helper.isNotificationsAllowed(app))
    }

    @Test
    fun theNotificationPermissionIsAskedFor() {
        val asked = mutableListOf<String>()
        val launcher = object : ActivityResultLauncher<String>() {
            override val contract: ActivityResultContract<String, *> = ActivityResultContracts.RequestPermission()

            override fun launch(input: String, options: ActivityOptionsCompat?) {
                asked += input
            }

            override fun unregister() {}
        }

        helper.requestAuthorizationForPush(launcher)

        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked)
    }
}
