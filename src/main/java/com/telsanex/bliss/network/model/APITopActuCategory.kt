/*
 * Groups a required id, an optional title and a required article list.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APITopActuCategory(
	val id: String,
	val title: String?,
	val articles: List<APINews>,
)
