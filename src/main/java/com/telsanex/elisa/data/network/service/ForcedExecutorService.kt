package com.telsanex.elisa.data.network.service

import android.app.IntentService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * ForcedExecutorService is an IntentService used to run background work right away below Android O
 */
class ForcedExecutorService: IntentService("forcedExecutor") {
  /**
   * Tag is built from RequestExecutorService's name, so both services log under one tag.
   */
  private val TAG = "TAG-${RequestExecutorService::class.java.simpleName}"

  companion object {
    /**
     * Starts the service for the given task action and data, which are handled by [RequestExecutorService]
     */
    fun startForced(context: Context, action: String?, data: String?): ComponentName? {
      // Action must match a key in RequestExecutorService.dispatchAction, or the work only logs
      // unknown task.
      val intent = Intent(context, ForcedExecutorService::class.java).apply {
        this.action = action
        putExtra("ARG_DATA", data)
      }
      return context.startService(intent)
    }
  }

  override fun onHandleIntent(nullableIntent: Intent?) {
    val intent = nullableIntent!!
    // Runs on the IntentService worker thread, then hands the intent to the shared dispatcher.
    Log.d(TAG, "on handle work forced for task ${intent.action} for data ${intent.getStringExtra("ARG_DATA")}")
    RequestExecutorService.dispatchAction(intent, applicationContext)
  }
}
