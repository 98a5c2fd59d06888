package unnamed

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Reads whether this app may show notifications. The state codes are those that
 * [SharedHelpers.toStatus] names: 1 permission required, 2 enabled, 3 no channel, 4 channels
 * disabled, 5 notifications disabled for the app.
 */
class NotificationManagerWrapper(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun getNotificationChannelState(context: Context): Int {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return 1
        }
        if (!manager.areNotificationsEnabled()) {
            return 5
        }
        if (Build.VERSION.SDK_INT < 26) {
            return 2
        }
        val channels = manager.notificationChannels
        if (channels.isEmpty()) {
            return 3
        }
        return if (channels.all { it.importance == NotificationManager.IMPORTANCE_NONE }) 4 else 2
    }
}
