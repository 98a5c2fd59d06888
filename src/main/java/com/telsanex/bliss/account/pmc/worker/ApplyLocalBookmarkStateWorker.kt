/*
 * Runs BookmarkSynchronizer's local bookmark state application as background work and reports the
 * outcome to WorkManager.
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
class ApplyLocalBookmarkStateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val bookmarkSynchronizer: BookmarkSynchronizer
) : BookmarkWorker(context, params) {
    /**
     * A false answer becomes Result.failure(), which ends this work without a retry.
     */
    override suspend fun doWork() =
        if (bookmarkSynchronizer.applyLocalBookmarkState()) Result.success() else Result.failure()
}
