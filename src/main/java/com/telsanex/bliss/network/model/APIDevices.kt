/*
 * Holds string-keyed devices plus a deletable flag and an optional date.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIDevices(val deletable: Boolean, val dateNextDelete: String?, val devices: Map<String, APIDevice>)
