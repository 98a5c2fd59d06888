/*
 * Holds one article search hit, keyed by the JSON names in its annotations; id, issueId, titleId
 * and headline are required, and wordCount defaults to 0 when not passed.
 */
package com.telsanex.bliss.network.model

import java.time.LocalDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIArticleSearch (
    @Json(name = "articleId")
    val id: String,
    @Json(name = "hashParution")
    val issueId: String,
    @Json(name = "titleUUID")
    val titleId: String,
    @Json(name = "title")
    val titleName: String?,
    @Json(name = "articleTitle")
    val headline: String,
    @Json(name = "dateParution")
    val releaseDate: LocalDate?,
    @Json(name = "image")
    val thumbnailUrl: String?,
    @Json(name = "nbWords")
    val wordCount: Int? = 0,
    @Json(name = "metadata")
    val metadata: APIMetadata?
)
