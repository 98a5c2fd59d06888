/*
 * Holds one issue decoded from JSON by a Moshi-generated adapter; only ratio, theme, metadata and
 * periodicity accept null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * hasToc falls back to true when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
public data class APIParution(
    val id: String,

    val title: String,

    val titleUUID: String,

    val cover: String,

    val numParution: Int,

    val numParutionInt: Int,

    val nbPages: Int,

    val ratio: Float?,

    val availableForSale: Boolean,

    val dateParution: LocalDate,

    val brand: String,

    val theme: String?,

    val hasToc: Boolean = true,

    val lastUpload: String,

    val metadata: APIMetadata?,

    val periodicity: String?,
)
