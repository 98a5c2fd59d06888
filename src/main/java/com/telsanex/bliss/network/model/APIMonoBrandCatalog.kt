/*
 * Holds the list of titles read from the JSON object's "titres" key.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIMonoBrandCatalog(
    @Json(name = "titres")
    val titles: List<APIMonoBrandTitle>
)
