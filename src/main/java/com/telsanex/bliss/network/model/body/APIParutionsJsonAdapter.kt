/*
 * Converts APIParutions to and from JSON and hands the array itself to a List<String> adapter
 * built from a parameterized type. fromJson reads the single hashParution key and ignores all
 * others. toJson wraps the list in an object under that same key.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class APIParutionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APIParutions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hashParution")

    /**
     * Types.newParameterizedType supplies the full List<String> type Moshi needs to choose an
     * element adapter; a plain class literal carries no type argument.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "hashParution")

    override fun fromJson(reader: JsonReader): APIParutions {
        var hashParution: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null in place of the array throws. An empty array [] is accepted and
                    // yields an empty list.
                    hashParution = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashParution",
                        "hashParution", reader)
                }
                -1 -> {
                    // Any key other than hashParution is skipped whole, along with any nested
                    // array or object under it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If hashParution never appeared, construction throws missingProperty, so {} is rejected.
        return APIParutions(
            hashParution = hashParution ?: throw Util.missingProperty("hashParution", "hashParution", reader)
        )
    }

    /**
     * A null value_ throws; writing null needs the nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: APIParutions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashParution")
        listOfStringAdapter.toJson(writer, value_.hashParution)
        writer.endObject()
    }

    /**
     * 34 = 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("APIParutions").append(')')
        }
}
