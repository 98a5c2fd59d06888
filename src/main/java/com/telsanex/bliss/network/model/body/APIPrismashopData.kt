/*
 * Body of two required strings, login and password, whose JSON keys match the property names.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class APIPrismashopData(
    val login: String,
    val password: String,
)
