/*
 * Describes one article tracking event. Only source may be null; every other field is required.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiArticleTrackingEvent (
    val source: String?,
    val hashParution: String,
    val articleId: String,
    val referrer: String,
    val timestamp: Long,
    val duration: Long
)
