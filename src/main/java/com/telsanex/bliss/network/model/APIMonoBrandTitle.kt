/*
 * Carries one title entry; position falls back to 0 only when its key is absent.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIMonoBrandTitle(
    @Json(name = "titreUUID")
    val id: String,
    val name: String,
    val position: Int? = 0,
    val tags: List<APITitleTag>,
    val excluded: List<String>?
)
