package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass

/**
 * The class representing an event.
 */
@JsonClass(generateAdapter = true)
class ApiIssueTrackingEvent(
        val id: String?,
        val hashParution: String,
        val ticket: String?,
        val referrer: String,
        val createdAt: Long,
        val timeOfReading: Long
)
