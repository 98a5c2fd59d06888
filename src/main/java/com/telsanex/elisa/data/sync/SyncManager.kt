/*
 * Keeps one manager for each application context. The sync calls only write a debug log line.
 * Receipts go straight to ReceiptSource, and the dump id that store returns goes to the callback.
 * sendReceipt and callReceipts take the same path.
 */
package com.telsanex.elisa.data.sync

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.telsanex.elisa.data.local.ReceiptSource
import com.telsanex.elisa.data.network.model.Receipts
import com.telsanex.elisa.data.sync.callback.ReceiptCallback
import okhttp3.OkHttpClient

/**
 * The other version's sync manager. Its server is no part of this program, so the sync calls fetch
 * nothing; the receipts it is given are kept in [ReceiptSource] and reported to the callback.
 */
class SyncManager private constructor(private val context: Context) {

    /**
     * The client is created on first use, so cancelRequest builds it if nothing has read it
     * before.
     */
    val httpClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

    fun syncCarouselData() = skip("carousel")

    fun syncProducts() = skip("products")

    fun syncCatalog() = skip("catalog")

    fun syncStatus() = skip("status")

    fun syncSingle(id: String?) = skip("issue $id")

    fun callSubs() = skip("subscriptions")

    fun cancelRequest() = httpClient.value.dispatcher.cancelAll()

    fun sendReceipt(receipts: Receipts, callback: ReceiptCallback?) = callReceipts(receipts, callback)

    fun callReceipts(receipts: Receipts, callback: ReceiptCallback?) {
        // The receipts are stored before the callback hears of them. With a null callback they are
        // still stored.
        val id = ReceiptSource.getInstance(context).store(receipts)
        callback?.onReceipts(context, id)
    }

    private fun skip(what: String) {
        Log.d(TAG, "no server to sync $what with")
    }

    companion object {
        private const val TAG = "TAG-SyncManager"
        private val gson = Gson()
        private var instance: SyncManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SyncManager {
            val app = context.applicationContext ?: context
            // The cached manager is reused only while it holds this same application context;
            // otherwise a new one replaces it. Synchronization keeps concurrent callers from
            // building two.
            return instance?.takeIf { it.context === app } ?: SyncManager(app).also { instance = it }
        }

        @JvmStatic
        fun of(context: Context) = getInstance(context)

        @JvmStatic
        fun parse(json: String, type: Class<*>): Any = gson.fromJson(json, type)

        @JvmStatic
        fun toJson(value: Any): String = gson.toJson(value)
    }
}
