/*
 * Holds one brand from the catalog JSON; the parutions key maps to parutionsIds, and only id and
 * name are required.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIBrand(
		val id: String,
		val name: String,
		val description: String?,
		val logo: String?,
		@Json(name = "parutions") val parutionsIds: List<APIItem>? = null,
		val titres: List<String>?,
		val position: Int? = 0,
)
