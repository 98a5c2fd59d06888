package com.telsanex.reader.tracking.model

import com.squareup.moshi.JsonClass

/** The reading ticket that a read event carries; TicketJsonAdapter reads and writes it. */
@JsonClass(generateAdapter = true)
data class Ticket(
    val token: String,
    val uuid: String
)
