/*
 * Moshi-decoded selection with an id, a name, a date range and untyped items; the OffsetDateTime
 * fields need an adapter registered with Moshi.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
class APISelection(
        val id: String,
        val name: String,
        val dateTo: OffsetDateTime,
        val dateFrom: OffsetDateTime,
        val items: List<*>?
)
