package unnamed

import androidx.fragment.app.k

abstract class NotificationHelper {
    companion object {
        @JvmStatic
        fun isNotificationEnabled(context: k): Boolean {
            val notificationManager = NotificationManagerWrapper(context)
            val status = AppUtils.getNotificationStatus(notificationManager, context)
            return status == 2 || status == 3
        }
    }
}
