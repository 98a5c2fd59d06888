/*
 * Body holding a required list of strings under the JSON key hashParution.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class APIParutions(
    val hashParution: List<String>
)
