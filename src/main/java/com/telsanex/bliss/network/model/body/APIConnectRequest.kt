/*
 * Request body pairing a required provider with an optional access token, keyed x-realm and
 * x-jwt-partner in JSON.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIConnectRequest(
    @Json(name = "x-realm") val provider: String,
    @Json(name = "x-jwt-partner") val accessToken: String?,
)
