package com.telsanex.elisa.data.local

import android.content.Context
import com.google.gson.Gson
import com.telsanex.elisa.data.local.model.Issue
import com.telsanex.elisa.data.network.model.Receipts
import java.util.UUID

/**
 * The other version's local store of purchases: the free issue ids of the wallet, the receipts
 * last sent, the last error and the issues known, kept in shared preferences.
 */
class ReceiptSource private constructor(context: Context) {

    private val prefs = context.getSharedPreferences("elisa_receipts", Context.MODE_PRIVATE)

    var errorCode: String?
        get() = prefs.getString("error_code", null)
        set(value) = prefs.edit().putString("error_code", value).apply()

    var receiptId: String?
        get() = prefs.getString("receipt_id", null)
        set(value) = prefs.edit().putString("receipt_id", value).apply()

    fun getWallet(): Set<String> = prefs.getStringSet("wallet", null).orEmpty()

    fun receipts(): Set<String> = prefs.getStringSet("receipts", null).orEmpty()

    /**
     * Adds the receipts' product ids and free ids to the store; returns the id of this dump.
     */
    fun store(receipts: Receipts): String {
        val tokens = receipts().toMutableSet()
        receipts.androidReceipts.forEach { tokens.add(it.productId) }
        val wallet = getWallet().toMutableSet()
        receipts.free?.let { wallet.addAll(it) }
        val id = UUID.randomUUID().toString()
        prefs.edit().putStringSet("receipts", tokens).putStringSet("wallet", wallet).apply()
        return id
    }

    /**
     * The issue kept under [id], or null when none is (or no id is given).
     */
    fun find(id: String?): Issue? =
        id?.let { prefs.getString("issue_$it", null) }?.let { Gson().fromJson(it, Issue::class.java) }

    fun removeKeys() = prefs.edit().clear().apply()

    companion object {
        /**
         * The store reads the application's preferences each time, so it is made anew for each use.
         */
        @JvmStatic
        fun getInstance(context: Context) = ReceiptSource(context.applicationContext ?: context)

        @JvmStatic
        fun of(context: Context) = getInstance(context)
    }
}
