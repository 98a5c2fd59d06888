/*
 * Treats notifications as enabled only when the wrapped manager reports channel state 2 or 3.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

abstract class NotificationHelper {
    companion object {
        @JvmStatic
        fun isNotificationEnabled(context: FragmentActivity): Boolean {
            val notificationManager = NotificationManagerWrapper(context)
            val status = notificationManager.getNotificationChannelState(context)
            // Every other state value, including any unexpected one, counts as disabled.
            return status == 2 || status == 3
        }
    }
}
