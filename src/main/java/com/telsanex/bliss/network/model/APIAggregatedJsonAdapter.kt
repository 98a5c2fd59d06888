/*
 * Converts between JSON objects and APIAggregated by reading the three keys into locals and
 * building the object only after the whole JSON object is consumed. The options table maps each
 * key to an index, and fromJson switches on that index, so the table order must match the when
 * branches. toJson writes the same keys back in that order. All three values are required: a JSON
 * null or a missing key throws, and unknown keys are skipped.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class APIAggregatedJsonAdapter(moshi: Moshi) : JsonAdapter<APIAggregated>() {

    /**
     * Index 0 is title, 1 is titleUUID and 2 is count; reordering these changes which branch each
     * key reaches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "titleUUID", "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "titleName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count"
    )

    override fun fromJson(reader: JsonReader): APIAggregated {
        var titleName: String? = null
        var titleId: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching key, or -1 for any other key; if a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    titleName = stringAdapter.fromJson(reader)
                    if (titleName == null) {
                        throw Util.unexpectedNull("titleName", "title", reader)
                    }
                }
                1 -> {
                    titleId = stringAdapter.fromJson(reader)
                    if (titleId == null) {
                        throw Util.unexpectedNull("titleId", "titleUUID", reader)
                    }
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an absent key is caught here; for example
        // {"title":"a","count":3} fails on titleUUID.
        return APIAggregated(
            titleName = titleName ?: throw Util.missingProperty("titleName", "title", reader),
            titleId = titleId ?: throw Util.missingProperty("titleId", "titleUUID", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: APIAggregated?) {
        // Rejects null values; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.titleName)
        writer.name("titleUUID")
        stringAdapter.toJson(writer, value.titleId)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("APIAggregated").append(')')
    }
}
