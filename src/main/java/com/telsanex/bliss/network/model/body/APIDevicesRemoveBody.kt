/*
 * Request body with two required strings: the jwt under pmc and the device id to delete under
 * delete.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class APIDevicesRemoveBody(
    @Json(name = "pmc") val jwt: String,
    @Json(name = "delete") val deviceIdForDeletion: String
)
