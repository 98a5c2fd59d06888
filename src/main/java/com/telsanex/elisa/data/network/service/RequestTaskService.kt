package com.telsanex.elisa.data.network.service

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log

import unnamed.IssuePage
import com.telsanex.elisa.data.local.ReceiptSource
import com.telsanex.elisa.data.sync.SyncManager
import com.telsanex.elisa.data.sync.callback.ReceiptCallback
import com.telsanex.elisa.util.AppConfig

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.gcm.Task
import com.google.android.gms.gcm.TaskParams
import com.telsanex.elisa.data.network.model.Receipt
import com.telsanex.elisa.data.network.model.Receipts

/**
 * RequestTaskService - is a service which extend from Android Gcm
 * TaskService, giving access to create & schedule OneOffTasks
 */
class RequestTaskService: GcmTaskService() {

  private val TAG = "TAG-${RequestTaskService::class.java.simpleName}"

  /**
   * Static fields & methods
   */
  companion object {

    /**
     * Schedules an [OneoffTask] for fetching remote or local Prismashop offers
     */
    fun scheduleCatalog(context: Context) {
      // Window 0 to 20 seconds; setRequiredNetwork(0) is the GCM constant for any network
      // connection.
      val catalog = OneoffTask.Builder()
          .setTag("SYNC_CATALOG")
          .setExecutionWindow(0, 20)
          .setRequiredNetwork(0).setService(RequestTaskService::class.java)
          .build()
      scheduleTask(context, catalog)
    }

    /**
     * Schedules an [OneoffTask] for fetching remote or local Prismashop products
     */
    fun scheduleProducts(context: Context) {
      val products = OneoffTask.Builder()
          .setTag("SYNC_PRODUCTS")
          .setExecutionWindow(0, 20)
          .setRequiredNetwork(0).setService(RequestTaskService::class.java)
          .build()
      scheduleTask(context, products)
    }

    /**
     * Sends the purchase [Receipts] built from the given tokens
     */
    fun sendReceipts(context: Context, tokens: MutableList<Receipt>) {
      // The receipt payload bundles the given tokens, the app flavor and the stored wallet
      // entries.
      val data = AppConfig.instance().flavor(context)
      val wallet = ReceiptSource.getInstance(context).getWallet().toMutableList()
      val receiptWrapper = Receipts(tokens, data, wallet)
      SyncManager.getInstance(context).sendReceipt(receiptWrapper, ReceiptCallback())
    }

    /**
     * Schedules an [OneoffTask] for syncing the status
     */
    fun scheduleStatus(context: Context) {
      // Status allows up to 30 seconds, wider than catalog and products.
      val cover = OneoffTask.Builder()
          .setTag("SYNC_STATUS")
          .setExecutionWindow(0, 30)
          .setRequiredNetwork(0).setService(RequestTaskService::class.java)
          .build()
      scheduleTask(context, cover)
    }

    /**
     * Schedules an [OneoffTask] for syncing the carousel
     */
    fun scheduleCarousel(context: Context) {
      // Carousel allows the widest window, up to 60 seconds.
      val carousel = OneoffTask.Builder()
          .setTag("SYNC_CAROUSEL")
          .setExecutionWindow(0, 60)
          .setRequiredNetwork(0).setService(RequestTaskService::class.java)
          .build()
      scheduleTask(context, carousel)
    }

    /**
     * Schedules an [OneoffTask] for download remote or local Prismaa Issue
     */
    fun scheduleFetchIssue(context: Context, issueId: String) {
      // Scheduled on the manager directly rather than through scheduleTask; the issue id travels
      // in ARG_DATA.
      val manager = GcmNetworkManager.getInstance(context)
      val issueBundle = Bundle().apply { putString("ARG_DATA", issueId) }
      // Starts no earlier than 5 seconds and no later than 15 seconds after scheduling.
      val fetchIssueTask = OneoffTask.Builder()
          .setTag("TASK_FETCH_ISSUE")
          .setExtras(issueBundle)
          .setExecutionWindow(5L, 15L)
          .setRequiredNetwork(0).setService(RequestTaskService::class.java)
          .build()
      manager.schedule(fetchIssueTask)
    }

    /**
     * Schedules an [OneoffTask] for assemble Issue pages;
     * below Android O the work is run right away through [ForcedExecutorService]
     */
    fun scheduleAssemblePages(context: Context, issuePage: IssuePage) {
      // Below Android O the pages are assembled immediately through a plain started service
      // instead of a scheduled task.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // The page is serialized to JSON because intent extras only carry strings here; the
        // executor parses it back.
        ForcedExecutorService.startForced(context, "ASSEMBLE_PAGES", SyncManager.toJson(issuePage))
      } else {
        val issueBundle = Bundle().apply { putString("ARG_DATA", SyncManager.toJson(issuePage)) }
        // No network requirement is set here, unlike the sync tasks.
        val assembleIssueTask = OneoffTask.Builder()
            .setTag("ASSEMBLE_PAGES")
            .setExtras(issueBundle)
            .setExecutionWindow(0L, 10L)
            .setService(RequestTaskService::class.java)
            .build()
        scheduleTask(context, assembleIssueTask)
      }
    }

    /**
     * Schedules an [OneoffTask] for downloading magazine covers in background
     */
    fun scheduleLoadCovers(context: Context) {
      // An empty bundle is attached, so dispatch receives no ARG_DATA for covers.
      val issueBundle = Bundle()
      val loadCoversTask = OneoffTask.Builder()
          .setTag("LOAD_COVERS")
          .setExtras(issueBundle)
          .setExecutionWindow(0L, 10L)
          .setService(RequestTaskService::class.java)
          .build()
      scheduleTask(context, loadCoversTask)
    }

    /**
     * Schedules the given [Task] with the [GcmNetworkManager]
     */
    fun scheduleTask(context: Context, task: Task) = GcmNetworkManager.getInstance(context).schedule(task)
  }

  /**
   * Hands the task over to [RequestExecutorService] as queued work
   */
  override fun onRunTask(params: TaskParams?): Int {
    Log.w(TAG, "on run task ${params?.tag}")
    // Work is only queued here; the task reports 0 at once, without waiting for the queued work to
    // finish.
    RequestExecutorService.enqueueTask(applicationContext, params)
    return 0
  }
}
