/*
 * Top-level catalog: an optional theme list plus the required data object.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APICatalog(
		val themes: List<APICategory>?,
		val data: APICatalogData,
)
