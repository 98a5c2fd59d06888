/*
 * Metadata model in which the JSON key isFree fills gratuit and the key gratuit fills isFree,
 * which defaults to false.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIMetadata(
    val urlACPM: String?,
    @Json(name = "isFree")
    val gratuit: String?,
    @Json(name = "gratuit")
    val isFree: Boolean = false
)
