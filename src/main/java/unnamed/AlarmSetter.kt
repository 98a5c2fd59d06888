/*
 * Hands an exact alarm request unchanged to AlarmManager.setExact for Java callers.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent

object AlarmSetter {
    @JvmStatic
    fun setExact(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        alarmManager.setExact(type, triggerAtMillis, operation)
    }
}
