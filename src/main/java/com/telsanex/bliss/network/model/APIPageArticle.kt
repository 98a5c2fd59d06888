/*
 * Moshi model that links reference and article ids to optional image fields.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIPageArticle(
    val refId: String,
    val articleId: String,
    val urlImage: String?,
    val image: String? = ""
)
