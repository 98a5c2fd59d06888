/*
 * Wraps an optional APIPageInfo list read from a JSON "toc" key.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIParutionElisaTOC (val toc: List<APIPageInfo>?)
