/*
 * Holds a token, its uuid and an optional expiry time.
 */
package com.telsanex.bliss.network.model

import java.time.OffsetDateTime
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIToken(
    val token: String,
    val uuid: String,
    val expireDate: OffsetDateTime?
)
