/*
 * Holds one non-null url string, and its Moshi adapter is generated from the annotation.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIPageContent(
    val url: String
)
