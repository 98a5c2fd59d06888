/*
 * Describes the JSON shape of a parution for Moshi's generated adapter and converts it into the
 * Magazine model. Three properties are read from keys with other names (hash, productId,
 * pageFormatAvailable), and toParution maps the fields by position.
 */
package com.telsanex.bliss.network.model

import java.time.LocalDate

import com.squareup.moshi.JsonClass
import unnamed.Magazine
import com.squareup.moshi.Json

/**
 * With the generated adapter, an absent key leaves a nullable property null, and storeProductId
 * and availableFormat may also be absent through their defaults; a non-null property without a
 * default, such as title or dateParution, must be present.
 */
@JsonClass(generateAdapter = true)
data class APIParutionElisa(
    @Json(name = "hash") val id: String,
    val cover: String?,
    val title: String,
    val titleUUID: String?,
    val brand: String?,
    val theme: String?,
    val numParution: Int,
    @Json(name = "productId") val storeProductId: String? = null,
    @Json(name = "pageFormatAvailable") val availableFormat: List<String>? = null,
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
     * ratio 1.0, not free, and no formats. Positional arguments must follow Magazine's parameter
     * order.
     */
    fun toParution(): Magazine = Magazine(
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
