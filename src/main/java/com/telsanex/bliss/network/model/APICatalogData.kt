/*
 * Wraps the catalog's optional list of brands inside APICatalog.data.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APICatalogData(
		val brands: List<APIBrand>?,
)
