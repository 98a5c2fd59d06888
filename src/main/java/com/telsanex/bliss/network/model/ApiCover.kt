package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

/**
 * The data class representing a cover
 */
@JsonClass(generateAdapter = true)
data class ApiCover(
        val url: String,
        val ratio: Float
)
