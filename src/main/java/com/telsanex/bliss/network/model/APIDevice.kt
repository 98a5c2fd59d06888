/*
 * Holds one device, read from the "deviceName" and "lastSeen" keys.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIDevice(@Json(name = "deviceName") val name: String, val lastSeen: String)
