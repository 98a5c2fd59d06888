/*
 * Reads and writes APILastData as a JSON object with one key, "parutions", and hands the list
 * itself to a Moshi list adapter; other keys are skipped, and the key must be present and
 * non-null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class APILastDataJsonAdapter(moshi: Moshi) : JsonAdapter<APILastData>() {
    /**
     * selectName returns 0 for "parutions" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parutions")
    private val listOfAPILastIssueAdapter: JsonAdapter<List<APILastIssue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, APILastIssue::class.java),
            emptySet(), "issues")

    override fun fromJson(reader: JsonReader): APILastData {
        var issues: List<APILastIssue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here instead of being stored; if the key repeats, the last
                // value wins.
                0 -> issues =
                    listOfAPILastIssueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issues",
                        "parutions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "parutions" fails here; for example, {} throws a missing-property
        // error.
        return APILastData(issues ?: throw Util.missingProperty("issues", "parutions", reader))
    }

    override fun toJson(writer: JsonWriter, value: APILastData?) {
        // Null values are rejected; callers must wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parutions")
        listOfAPILastIssueAdapter.toJson(writer, value.issues)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("APILastData").append(')')
    }
}
