/*
 * Receipt body: purchaseToken, productId, packageName and a Long purchaseTime are required;
 * developerPayload and gid may be null.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIReceipt(
    val purchaseToken: String,
    val productId: String,
    val purchaseTime: Long,
    val developerPayload: String?,
    val gid: String?,
    val packageName: String,
)
