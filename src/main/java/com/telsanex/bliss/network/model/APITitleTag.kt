/*
 * Holds a tag with an Int id, an optional name and optional untyped values.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APITitleTag(
        val id: Int,
        val name: String?,
        val values: List<*>?)
