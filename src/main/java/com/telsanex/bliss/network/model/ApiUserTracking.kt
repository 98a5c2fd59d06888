/*
 * Request body with an optional jwt, device, deviceId and a platform that defaults to "android".
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiUserTracking(
    val jwt: String?,
    val device: String,
    val deviceId: String,
    val platform: String = "android"
)
