package com.telsanex.elisa.data.network.model

import com.android.billingclient.api.Purchase

data class Receipt(
    val purchaseToken: String,
    val productId: String,
    val purchaseTime: Long,
    val developerPayload: String?,
    val gid: String?,
    val packageName: String
) {
    companion object {

        /**
         * Arguments fill purchaseToken, productId and purchaseTime by position; developerPayload
         * and gid stay null, and packageName is the purchase's.
         */
        fun createFrom(purchase: Purchase): Receipt = Receipt(
            purchase.purchaseToken,
            purchase.products.first(),
            purchase.purchaseTime,
            null,
            null,
            purchase.packageName
        )

    }
}
