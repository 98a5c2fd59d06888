/*
 * Base class for the bookmark workers. Each subclass supplies doWork, and this class supplies the
 * ForegroundInfo that WorkManager uses when the work runs in the foreground. The first time it is
 * needed, it creates a low-importance sync notification channel, then builds the ongoing
 * notification shown for the run.
 */
package com.telsanex.bliss.account.pmc.worker

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.telsanex.kiosque.tvgrandeschaines.R

abstract class BookmarkWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    /**
     * Read from resources once per worker instance, and used both to name the channel and to
     * target the notification.
     */
    private val channelId = applicationContext.getString(R.string.channel_sync_id)

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // Notification channels exist only from API 26 (O), so older devices skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the sync channel only if it does not exist yet
            if (NotificationManagerCompat.from(applicationContext).getNotificationChannelCompat(channelId) == null) {
                val channel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setDescription(applicationContext.getString(R.string.channel_sync_desc))
                    .setName(applicationContext.getString(R.string.channel_sync_name))
                    .build()
                NotificationManagerCompat.from(applicationContext).createNotificationChannel(channel)
            }
        }
        // Every bookmark worker uses the same fixed notification id, so a later run's notification
        // replaces an earlier one rather than stacking.
        return ForegroundInfo(
            17346,
            NotificationCompat.Builder(applicationContext, channelId).apply {
                setContentTitle(applicationContext.getString(R.string.sync_notif_title))
                setOngoing(true)
                setOnlyAlertOnce(true)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setLocalOnly(true)
                setSmallIcon(R.drawable.ic_sync_24)

                setAutoCancel(true)
                setVisibility(NotificationCompat.VISIBILITY_SECRET)
            }.build()
        )
    }
}
