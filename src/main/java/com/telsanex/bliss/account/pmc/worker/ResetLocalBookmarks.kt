/*
 * Clears local bookmarks through BookmarkSynchronizer as background work, running under
 * BookmarkWorker's sync notification.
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
class ResetLocalBookmarks @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val bookmarkSynchronizer: BookmarkSynchronizer
) : BookmarkWorker(context, params) {

    override suspend fun doWork(): Result {
        bookmarkSynchronizer.resetLocalBookmarks()
        // Success is reported whenever resetLocalBookmarks returns normally, and an exception
        // propagates out of doWork instead.
        return Result.success()
    }
}
