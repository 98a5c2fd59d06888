/*
 * Runs background tasks as queued JobIntentService work. enqueueTask turns a scheduler's
 * TaskParams into an Intent whose action is the task tag, and onHandleWork passes each queued
 * intent to dispatchAction. dispatchAction picks the sync, integrity, cover, issue or
 * page-assembly call by that action string and reads any payload from the ARG_DATA extra.
 * ForcedExecutorService also calls dispatchAction directly, so both paths must use the same action
 * names.
 */
package com.telsanex.elisa.data.network.service

import androidx.core.app.JobIntentService

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.JsonSyntaxException
import unnamed.IssuePage
import com.telsanex.elisa.data.sync.SyncManager
import com.telsanex.elisa.util.Formatter

import com.google.android.gms.gcm.TaskParams
import com.telsanex.elisa.data.network.model.Receipts

/**
 * RequestExecutorService - is a service which runs queued tasks and dispatches them by their action
 */
class RequestExecutorService : JobIntentService() {

  /**
   * Static method
   */
  companion object {
    /**
     * Log tag shared by the companion helpers and onHandleWork.
     */
    val tag = "TAG-${RequestExecutorService::class.java.simpleName}"

    /**
     * Enqueue work from [TaskParams] from GCM schedule
     */
    fun enqueueTask(context: Context, params: TaskParams?) {
      // A null params gives an Intent with a null action, which dispatchAction then logs as an
      // unknown task.
      val intent = Intent(params?.tag)
      params?.extras?.let { intent.putExtras(it) }
      // All tasks share job id 4322, since JobIntentService expects one fixed id per service
      // class.
      enqueueWork(context, RequestExecutorService::class.java, 4322, intent)
    }

    /**
     * Receive intent [Intent] and dispatch work depending on the intent action
     */
    fun dispatchAction(intent: Intent, context: Context) {
      when (intent.action) {
        "SYNC_CAROUSEL" -> SyncManager.getInstance(context).syncCarouselData()
        "SYNC_PRODUCTS" -> SyncManager.getInstance(context).syncProducts()
        "SYNC_CATALOG" -> SyncManager.getInstance(context).syncCatalog()
        "SYNC_STATUS" -> SyncManager.getInstance(context).syncStatus()
        "CHECK_INTEGRITY" -> Formatter.checkIntegrity(context)
        "LOAD_COVERS" -> Formatter.loadCovers(context)
        "TASK_FETCH_ISSUE" -> Formatter.downloadIssueData(context, intent.getStringExtra("ARG_DATA"))
        "TASK_FETCH_ISSUE_ZIP" -> Formatter.downloadIssueZip(context, intent.getStringExtra("ARG_DATA"))
        "ASSEMBLE_PAGES" -> {
          // A missing payload falls back to an empty JSON object rather than null.
          val data = intent.getStringExtra("ARG_DATA") ?: "{}"
          try {
            // Parse failures of type JsonSyntaxException are caught and logged, so bad JSON drops the task instead
            // of crashing.
            val pages: IssuePage = SyncManager.parse(data, IssuePage::class.java) as IssuePage
            Formatter.assemblePages(context, pages)
          } catch (e: JsonSyntaxException) {
            Log.e(tag, "json parsing error : ", e)
          }

        }
        "SYNC_PURCHASES" -> {
          var data = intent.getStringExtra("ARG_DATA") ?: "{}"
          try {
            val receipts = SyncManager.parse(data, Receipts::class.java) as Receipts
            // The receipt is sent with a null callback, so no result is handled here.
            SyncManager.getInstance(context).sendReceipt(receipts, null)
          } catch (e: JsonSyntaxException) {
            Log.e(tag, "json parsing error : ", e)
          }

        }
        else -> Log.e(tag, "unknown task")
      }
    }
  }

  override fun onHandleWork(intent: Intent) {
    Log.d(tag, "on handle work delayed for task ${intent.action} for data ${intent.getStringExtra("ARG_DATA")}")
    dispatchAction(intent, applicationContext)
  }
}
