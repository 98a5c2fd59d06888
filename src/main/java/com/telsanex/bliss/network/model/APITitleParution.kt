/*
 * Describes one issue of a title as the API returns it and maps it to a Magazine. The JSON key
 * productId fills storeProductId. numParutionInt and lastUpload are parsed but not passed on, and
 * a null metadata gives false for the free flag.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import unnamed.Magazine

/**
 * With generateAdapter set, Moshi uses APITitleParutionJsonAdapter for this type, so any new
 * property also needs adding to that adapter's options, reader and writer.
 */
@JsonClass(generateAdapter = true)
data class APITitleParution(
        val hash: String,
        val cover: String,
        val numParution: Int,
        val numParutionInt: Int,
        val dateParution: LocalDate,
        val availableForSale: Boolean,
        val nbPages: Int,
        val ratio: Float,
        val lastUpload: String,
        val theme: String?,
        val brand: String?,
        val metadata: APIMetadata?,
        @Json(name = "productId")
        val storeProductId: String?,
        val periodicity: String?) {

    /** The issue of the title [titleId] that this parution is, as the kiosk stores it (see APIParutionElisa.toParution). */
    fun toMagazine(titleId: String): Magazine = Magazine(
        hash,
        brand,
        null,
        theme,
        titleId,
        null,
        numParution,
        nbPages,
        cover,
        availableForSale,
        dateParution,
        ratio,
        true,
        metadata?.isFree ?: false,
        emptyList(),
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
