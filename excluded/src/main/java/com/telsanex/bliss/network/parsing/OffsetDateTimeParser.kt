package com.telsanex.bliss.network.parsing

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import unnamed.a84
import unnamed.x54
import unnamed.x84

class OffsetDateTimeParser : x54<OffsetDateTime>() {

    private val databaseFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override fun a(reader: a84): OffsetDateTime? {
        // 9 is the reader's null token
        return if (reader.peek() == 9) {
            // The null token has to be consumed before returning, so the reader stays on the next
            // value.
            reader.x0()
            null
        } else {
            // Reads and writes use the same formatter, so a written value such as
            // "2024-03-09T10:15:30+01:00" parses back with its offset.
            OffsetDateTime.parse(reader.R(), databaseFormat)
        }
    }

    override fun e(writer: x84, value: OffsetDateTime?) {
        if (value == null) {
            writer.e()
        } else {
            // A null value is written as a null token instead of an empty string.
            writer.m(value.format(databaseFormat))
        }
    }
}
