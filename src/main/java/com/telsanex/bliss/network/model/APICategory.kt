/*
 * Holds one theme from the catalog; the hexa and brands JSON keys map to colorHex and brandsIds.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APICategory(
		val id: String,
		val title: String,
		val subtitle: String,
		val description: String,
		val visible: Boolean,
		val icon: String?,
		@Json(name = "hexa") val colorHex: String,
		@Json(name = "brands") val brandsIds: List<APIItem>?,
)
