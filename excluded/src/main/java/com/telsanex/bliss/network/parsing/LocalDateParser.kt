package com.telsanex.bliss.network.parsing

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import unnamed.a84
import unnamed.x54
import unnamed.x84

class LocalDateParser : x54<LocalDate>() {

    override fun a(reader: a84): LocalDate? {
        // 9 is the reader's null token
        return if (reader.peek() == 9) {
            // The null token has to be consumed, or the next read would start on it instead of the
            // following value.
            reader.x0()
            null
        } else {
            // Expects an ISO date such as "2024-03-09"; any other shape makes parse throw.
            LocalDate.parse(reader.R())
        }
    }

    override fun e(writer: x84, value: LocalDate?) {
        if (value == null) {
            writer.e()
        } else {
            // ISO_LOCAL_DATE gives the same shape that parse reads back.
            writer.m(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
        }
    }
}
