/*
 * Single error entry whose message and productId may both be absent.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkRightErrorMessage(
    val message: String?,
    val productId: String?
)
