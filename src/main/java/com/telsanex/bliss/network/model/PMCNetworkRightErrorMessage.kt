/*
 * PMC error entry; devices is untyped and holds whatever JSON value arrives.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PMCNetworkRightErrorMessage(
    val message: String?,
    val maxDeviceExcedeed: Boolean?,
    val devices: Any?
)
