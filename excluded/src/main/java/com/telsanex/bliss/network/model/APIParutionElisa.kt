package com.telsanex.bliss.network.model

import java.time.LocalDate

import unnamed.f64
import unnamed.Parution
import unnamed.v54

@f64(generateAdapter = true)
data class APIParutionElisa(
    @v54(name = "hash") val id: String,
    val cover: String?,
    val title: String,
    val titleUUID: String?,
    val brand: String?,
    val theme: String?,
    val numParution: Int,
    @v54(name = "productId") val storeProductId: String? = null,
    @v54(name = "pageFormatAvailable") val availableFormat: List<String>? = null,
    val periodicity: String?,
    val dateParution: LocalDate,
    val nbPages: Int,
    val ratio: Float?,
    val authProvider: String?,
    val availableForSale: Boolean,
    val lastUpload: String,
    val toc: List<APIPageInfo>?,
    val assets: APIAssets?,
    val metadata: APIMetadata?
) {
    /**
     * Converts to the domain model, replacing missing values with fixed fallbacks: an empty cover,
     * ratio 1.0, not free, and no formats. Positional arguments must follow Parution's parameter
     * order.
     */
    fun toParution(): Parution = Parution(
        id,
        brand,
        null,
        theme,
        titleUUID,
        title,
        numParution,
        nbPages,
        cover ?: "",
        availableForSale,
        dateParution,
        ratio ?: 1.0F,
        true,
        metadata?.isFree ?: false,
        availableFormat ?: emptyList(),
        false,
        0,
        true,
        false,
        null,
        null,
        -1L,
        storeProductId,
        periodicity
    )
}
