/*
 * Holds an optional list of page entries and an optional eddZip string.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIAssets(
    val urlImages: List<APIPage>?,
    val eddZip: String?,
)
