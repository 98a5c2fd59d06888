/*
 * Schedules and cancels exact alarms that start SystemAlarmService with an ACTION_DELAY_MET intent
 * carrying a work's generational id. setAlarm either reuses the system id already stored for that
 * work, cancelling any pending alarm under it, or allocates a new one and stores it. That id
 * becomes the PendingIntent request code. cancelAlarm rebuilds the same action, component and
 * request code so it matches that PendingIntent.
 */
package unnamed

import unnamed.WorkIdExtras as CommandHandler
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.SystemIdInfo
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.utils.IdGenerator

object AlarmScheduler {
    /**
     * Passed to AlarmSetter.setExact for every alarm; it is not the request code, which is the
     * per-work alarm id.
     */
    const val ALARM_ID = 0

    init {
        Logger.tagWithPrefix("Alarms")
    }

    @JvmStatic
    fun setAlarm(context: Context, workDatabase: WorkDatabase, workGenerationalId: WorkGenerationalId, triggerAtMillis: Long) {
        val workDao = workDatabase.systemIdInfoDao()
        val existingSystemIdInfo = workDao.getSystemIdInfo(workGenerationalId)
        
        // Example: a stored row with systemId 7 cancels any pending intent with request code 7 and
        // reuses 7. Without a row, a fresh id is stored with the workSpecId and generation, so the
        // next call finds it.
        val alarmId = if (existingSystemIdInfo != null) {
            val systemId = existingSystemIdInfo.systemId
            // An alarm may already be registered under this id
            cancelAlarm(context, workGenerationalId, systemId)
            systemId
        } else {
            val idGenerator = IdGenerator(workDatabase)
            val newId = idGenerator.nextAlarmManagerId()
            workDao.insertSystemIdInfo(SystemIdInfo(workGenerationalId.workSpecId, workGenerationalId.generation, newId))
            newId
        }
        
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val alarmIntent = Intent(context, SystemAlarmService::class.java)
        alarmIntent.action = "ACTION_DELAY_MET"
        CommandHandler.writeWorkGenerationalId(alarmIntent, workGenerationalId)
        
        // FLAG_UPDATE_CURRENT lets an existing matching PendingIntent keep its identity while its
        // extras are replaced with this intent's.
        val pendingIntent = PendingIntent.getService(
            context, 
            alarmId, 
            alarmIntent, 
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        
        // When no AlarmManager is available, nothing is scheduled, but the system id row stays
        // stored.
        alarmManager?.let { AlarmSetter.setExact(it, ALARM_ID, triggerAtMillis, pendingIntent) }
    }

    @JvmStatic
    fun cancelAlarm(context: Context, workGenerationalId: WorkGenerationalId, alarmId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val actionIntent = Intent(context, SystemAlarmService::class.java)
        actionIntent.action = "ACTION_DELAY_MET"
        CommandHandler.writeWorkGenerationalId(actionIntent, workGenerationalId)
        
        // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists, so
        // nothing is cancelled for an alarm that was never set.
        val pendingIntent = PendingIntent.getService(
            context, 
            alarmId, 
            actionIntent, 
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().let {
                workGenerationalId.toString()
                alarmManager.cancel(pendingIntent)
            }
        }
    }
}
