package unnamed

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject

/** Whether push notifications may be shown, and the request for that permission. */
class PushHelper @Inject constructor() {
    fun isNotificationsAllowed(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Before Android 13 notifications need no runtime permission, so nothing is asked. */
    fun requestAuthorizationForPush(launcher: ActivityResultLauncher<String>) {
        if (Build.VERSION.SDK_INT >= 33) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
