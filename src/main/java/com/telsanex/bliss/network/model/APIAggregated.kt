/*
 * Holds one count for a title, read from the JSON keys title, titleUUID and count.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIAggregated(
    @Json(name = "title")
    val titleName: String,
    @Json(name = "titleUUID")
    val titleId: String,
    val count: Int,
)
