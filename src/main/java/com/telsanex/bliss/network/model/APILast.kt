/*
 * JSON wrapper whose single data field Moshi decodes into APILastData.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APILast(val data: APILastData)
