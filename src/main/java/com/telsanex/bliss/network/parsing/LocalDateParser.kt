/*
 * Moshi adapter that reads a JSON string into a LocalDate and writes a LocalDate back as an ISO
 * date string, turning JSON null into null in both directions.
 */
package com.telsanex.bliss.network.parsing

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

class LocalDateParser : JsonAdapter<LocalDate>() {

    override fun fromJson(reader: JsonReader): LocalDate? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            null
        } else {
            // With no formatter, parse expects the ISO yyyy-MM-dd form that toJson writes; other
            // text throws DateTimeParseException.
            LocalDate.parse(reader.nextString())
        }
    }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
        }
    }
}
