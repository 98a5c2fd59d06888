/*
 * Models one entry of the issue list; the JSON key "dateParution" fills dateIssue as a LocalDate,
 * and hasToc falls back to false when its key is absent.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class APILastIssue(
    val id: String,
    val cover: String,
    val title: String,
    val titleUUID: String,
    val numParution: Int,
    @Json(name = "dateParution") val dateIssue: LocalDate,
    val nbPages: Int,
    val ratio: Float?,
    val availableForSale: Boolean,
    val lastUpload: String,
    val brand: String,
    val theme: String?,
    val hasToc: Boolean? = false,
    val metadata: APIMetadata?,
    val periodicity: String?,
)
