package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.telsanex.reader.tracking.model.ReadEvent
import com.telsanex.reader.tracking.model.Ticket
import com.telsanex.reader.tracking.sync.worker.UserTrackingWorker
import java.time.Duration

/**
 * Collects reading time for item and queues read events in trackerStore.
 */
abstract class ReadTrackingScheduler(
    val context: Context,
    val debuggable: ClientInfo,
    val item: Any?,
    val trackerStore: ReaderEventQueue,
    val origin: PageOrigin,
) :
    ReaderTracker {
    var ticket: Ticket? = null
    var startTime = 0L
    var endTime = 0L
    var pendingDuration = 0L
    /**
     * Sends the pending duration, if any, and makes sure background upload work is scheduled.
     */
    fun flushPendingEvent() {
        val duration = pendingDuration
        if (duration > 0) {
            // send tracking event only if interval since previous event is more than 1 sec
            if (duration > 1000) {
                val tl = ticket
                val readEvent = generateEvent(
                    document = item,
                    duration = duration,
                    ticket = tl,
                    origin = origin,
                )
                // Kind 1 holds the article events, kind 0 the issue events (see TrackingUploader).
                insertReadEvent(trackerStore, if (item is ArticleReference) 1 else 0, readEvent)
            }
            //to avoid duplicate sending duration
            pendingDuration = 0L

            //ensure periodic work scheduled
            val workRequest = PeriodicWorkRequest.Builder(
                UserTrackingWorker::class.java,
                Duration.ofHours(2),
                Duration.ofHours(2),
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // KEEP leaves an existing schedule unchanged, so calling this on every flush does not
            // restart the timer.
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "UserTrackingWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
        }
    }

    /**
     * An ArticleReference yields magazine and article IDs. Any other document must be a String, used
     * as the first ID; the cast throws ClassCastException otherwise.
     */
    private fun generateEvent(
        document: Any?,
        origin: PageOrigin,
        ticket: Ticket?,
        duration: Long,
    ): ReadEvent = when (document) {
        is ArticleReference -> ReadEvent(
            document.magazineId.orEmpty(),
            document.articleId,
            ticket,
            origin.name,
            duration,
        )
        else -> ReadEvent(
            document as String,
            null,
            ticket,
            origin.name,
            duration,
        )
    }

}
