/*
 * Holds the issue list, read from the JSON key "parutions" rather than "issues".
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APILastData(@Json(name = "parutions") val issues: List<APILastIssue>)
