package com.telsanex.elisa.data.sync.callback

import android.content.Context
import com.telsanex.elisa.data.local.ReceiptSource

/**
 * Told when a set of receipts has been handed on: it keeps the dump id for the contact form.
 */
open class ReceiptCallback {

    open fun onReceipts(context: Context, receiptId: String) {
        ReceiptSource.getInstance(context).receiptId = receiptId
    }
}
