/*
 * Runs a bookmark sync through BookmarkSynchronizer as background work under BookmarkWorker's
 * notification.
 */
package com.telsanex.bliss.account.pmc.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import unnamed.BookmarkSynchronizer

@HiltWorker
class SyncBookmarkWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val bookmarkSynchronizer: BookmarkSynchronizer
) : BookmarkWorker(context, params) {
    /**
     * A false return from syncBookmarks yields Result.failure(), which stops the work without
     * scheduling a retry.
     */
    override suspend fun doWork() =
        if (bookmarkSynchronizer.syncBookmarks()) Result.success() else Result.failure()
}
