/*
 * Wraps a required list of APITopActuCategory entries.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APITopActuContent(
	val categories: List<APITopActuCategory>,
)
