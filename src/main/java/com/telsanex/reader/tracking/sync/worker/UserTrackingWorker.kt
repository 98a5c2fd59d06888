/*
 * Runs one tracking upload per work attempt. If syncTracking throws, the failure is logged and
 * doWork returns retry directly from inside onFailure, so the success branch is never reached.
 */
package com.telsanex.reader.tracking.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.telsanex.bliss.account.pmc.worker.BookmarkWorker
import unnamed.TrackingUploader
import unnamed.Logger

class UserTrackingWorker(
  context: Context,
  params: WorkerParameters,
  private val eventSynchronizer: TrackingUploader
) : BookmarkWorker(context, params) {

  override suspend fun doWork(): Result {
    return runCatching {
      eventSynchronizer.syncTracking()
    }.onFailure {
      Logger.e()
      return Result.retry()
    }.let {
      Result.success()
    }
  }
}
