/*
 * Request body carrying one required string, jwt, sent under the JSON key pmc.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class APIDevicesQueryBody(
    @Json(name = "pmc") val jwt: String
)
