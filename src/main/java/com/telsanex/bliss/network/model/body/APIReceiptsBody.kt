/*
 * Holds a required list of APIReceipt values and four nullable properties; Moshi generates the
 * JSON adapter for it.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIReceiptsBody(
    val androidReceipts: List<APIReceipt>,
    val prismashop: APIPrismashopData?,
    val pmc: Map<String, String>?,
    val free: List<String>?,
    val signature: String?
)
