/*
 * Holds one catalog issue decoded from JSON by a Moshi-generated adapter, reading the productId
 * key into storeProductId.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * Omitted isFree or hasToc become false, unlike hasToc in APIParution, while an explicit JSON null
 * stays null.
 */
@JsonClass(generateAdapter = true)
public data class APIParutionCatalogElisa(
    val hash: String,
    val cover: String?,
    val title: String,
    val titleId: String,
    val tagId: String?,
    val numParution: Int,
    @Json(name = "productId") val storeProductId: String?,
    val periodicity: String?,
    val dateParution: LocalDate,
    val lastUpload: String,
    val nbPages: Int,
    val ratio: Float,
    val availableForSale: Boolean,
    val metadata: APIMetadata?,
    val isFree: Boolean? = false,
    val hasToc: Boolean? = false,
)
