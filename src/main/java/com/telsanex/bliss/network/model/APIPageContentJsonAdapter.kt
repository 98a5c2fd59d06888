/*
 * Reads and writes APIPageContent as a JSON object holding one required url string, and ignores
 * any other keys on input.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIPageContentJsonAdapter(moshi: Moshi) : JsonAdapter<APIPageContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "url")

    override fun fromJson(reader: JsonReader): APIPageContent {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for url fails here with unexpectedNull, and an absent key fails
                // after the loop with missingProperty, so url is never null in the result.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                      reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys are checked only after endObject, so an empty object such as {} fails here rather
        // than inside the loop.
        return APIPageContent(
              url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: APIPageContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output holds exactly one key, url, matching what fromJson expects, so a written
        // object reads back with the same url.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(APIPageContent)"
}
