/*
 * Reads and writes ApiCover as a JSON object with a required string url and a required float
 * ratio. fromJson collects both in any order and skips unknown keys. It rejects a null value on
 * the spot and a missing key after the object closes.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiCoverJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCover>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "ratio")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "ratio")

    override fun fromJson(reader: JsonReader): ApiCover {
        var url: String? = null
        var ratio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // A later duplicate ratio key replaces the earlier one; the null check turns an
                // explicit JSON null into an error instead of an unset slot.
                1 -> ratio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiCover(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            ratio = ratio ?: throw Util.missingProperty("ratio", "ratio", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiCover?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("ratio")
        floatAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }

    /**
     * The capacity 30 is exactly the length of the appended text: 21 characters for the prefix, 8
     * for ApiCover and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ApiCover)") }
}
