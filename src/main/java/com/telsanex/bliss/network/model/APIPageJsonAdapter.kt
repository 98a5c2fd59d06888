/*
 * Reads and writes APIPage as a JSON object with a required integer page and a required urlImage
 * string. It skips unknown keys on input and always writes both keys on output.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIPageJsonAdapter(moshi: Moshi) : JsonAdapter<APIPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page",
          "urlImage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
          emptySet(), "page")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "urlImage")

    override fun fromJson(reader: JsonReader): APIPage {
        reader.beginObject()
        var page: Int? = null
        var urlImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields are required and non-null. An explicit null is rejected inside the
                // loop and an absent key after it, so APIPage is never built with a placeholder.
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                      reader)
                1 -> urlImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "urlImage", "urlImage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in any order, and both are checked only after endObject. For example, an
        // object holding only urlImage fails with missingProperty for page.
        return APIPage(
              page = page ?: throw Util.missingProperty("page", "page", reader),
              urlImage = urlImage ?: throw Util.missingProperty("urlImage", "urlImage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: APIPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        // page is written as a number and urlImage as a string, matching the keys that fromJson
        // expects.
        intAdapter.toJson(writer, value.page)
        writer.name("urlImage")
        stringAdapter.toJson(writer, value.urlImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(APIPage)"
}
