/*
 * Reads and writes APIDevicesQueryBody as a one-key JSON object through a single string adapter.
 * fromJson loops over the keys, keeps the pmc value and skips the rest, then builds the body only
 * after endObject. toJson writes pmc alone.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class APIDevicesQueryBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APIDevicesQueryBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pmc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "jwt")

    override fun fromJson(reader: JsonReader): APIDevicesQueryBody {
        var jwt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null pmc value throws immediately; a duplicate pmc key keeps the last value.
                0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "pmc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed as both name and value, including nested objects
                    // or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent pmc throws missingProperty, so an empty object {} is rejected.
        return APIDevicesQueryBody(
            jwt = jwt ?: throw Util.missingProperty("jwt", "pmc", reader)
        )
    }

    /**
     * A null value_ throws here rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: APIDevicesQueryBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pmc")
        stringAdapter.toJson(writer, value_.jwt)
        writer.endObject()
    }

    /**
     * 41 is the exact result length: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("APIDevicesQueryBody").append(')')
        }
}
