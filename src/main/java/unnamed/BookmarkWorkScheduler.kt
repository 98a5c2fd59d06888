/*
 * Schedules one-time WorkManager jobs for bookmark sync and for applying the local bookmark state,
 * both gated on a connected network. Both share the unique work name "NOW" with REPLACE, so
 * enqueuing either one cancels whichever job under that name is still pending or running.
 */
package unnamed
import androidx.work.OutOfQuotaPolicy
import androidx.work.NetworkType
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest

import android.content.Context
import android.os.Build
import com.telsanex.bliss.account.pmc.worker.ApplyLocalBookmarkStateWorker
import com.telsanex.bliss.account.pmc.worker.SyncBookmarkWorker
import java.util.Collections
import java.util.LinkedHashSet
import androidx.work.Constraints.ContentUriTrigger

class BookmarkWorkScheduler(val context: Context) {
    /**
     * Only a connected network is required; the charging, idle, battery and storage flags are off,
     * both -1 delays leave content-trigger timing unset, and the URI trigger set is empty on every
     * API level.
     */
    private val constraints = Constraints(
        NetworkType.CONNECTED,
        false,
        false,
        false,
        false,
        -1L,
        -1L,
        if (Build.VERSION.SDK_INT >= 24) LinkedHashSet<ContentUriTrigger>().toSet() else emptySet(),
    )

    /**
     * The request is expedited when quota allows; out of quota it runs as ordinary work instead of
     * failing.
     */
    fun enqueueSyncBookmarks() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "NOW",
            ExistingWorkPolicy.REPLACE,
            Collections.singletonList(
                OneTimeWorkRequest.Builder(SyncBookmarkWorker::class.java)
                    .setConstraints(constraints)
                    .addTag("NOW")
                    .addTag("PMC_Bookmark_Synchronizer")
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build(),
            ),
        )
    }

    fun enqueueApplyLocalBookmarkState() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "NOW",
            ExistingWorkPolicy.REPLACE,
            Collections.singletonList(
                OneTimeWorkRequest.Builder(ApplyLocalBookmarkStateWorker::class.java)
                    .setConstraints(constraints)
                    .addTag("NOW")
                    .addTag("ApplyLocalBookmarkState")
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build(),
            ),
        )
    }
}
