/*
 * Holds one reading event; the annotation has Moshi generate its JSON adapter.
 */
package com.telsanex.reader.tracking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadEvent(
    val issueId: String,
    val articleId: String?,
    val ticket: Ticket?,
    val origin: String,
    val durationInMs: Long
)
