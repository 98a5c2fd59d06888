/*
 * Holds a product read from JSON; the annotations let Moshi generate an adapter that maps keys
 * such as "h1" and "urlCover" onto the renamed properties.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter= true
)
data class APIProduct(
    @Json(name = "id")
    val productId: String,
    @Json(name = "h1")
    val title: String?,
    @Json(name = "checkboxList")
    val subtitles: List<String>? = null,
    @Json(name = "urlCover")
    val covers: List<ApiCover>? = null,
    val pricePeriodicity: String?,
    val periodicity: String?,
    val price: String,
)
