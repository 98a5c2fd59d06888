/*
 * Holds a single required string id read from an "id" key.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APIItem(val id: String)
