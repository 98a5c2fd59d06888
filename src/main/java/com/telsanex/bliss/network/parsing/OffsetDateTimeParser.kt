/*
 * Moshi adapter that converts between JSON strings and OffsetDateTime using the ISO offset
 * date-time format for reading and writing, with JSON null mapped to null in both directions.
 */
package com.telsanex.bliss.network.parsing

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

class OffsetDateTimeParser : JsonAdapter<OffsetDateTime>() {

    /**
     * Reading and writing share this one formatter, so fromJson can read what toJson writes; a
     * string without an offset fails to parse.
     */
    private val databaseFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override fun fromJson(reader: JsonReader): OffsetDateTime? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            null
        } else {
            OffsetDateTime.parse(reader.nextString(), databaseFormat)
        }
    }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.format(databaseFormat))
        }
    }
}
