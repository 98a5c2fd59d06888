/*
 * Moshi model that pairs a page number with its image URL.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIPage(
    val page: Int,
    val urlImage: String,
)
