/*
 * Maps APIDevicesRemoveBody to and from a two-key JSON object. One string adapter serves both
 * fields, since both are non-null strings. fromJson gathers values in locals while scanning keys
 * in any order. It checks that both are present only after endObject. toJson always writes pmc,
 * then delete.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class APIDevicesRemoveBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APIDevicesRemoveBody>() {
    /**
     * Index 0 is pmc and index 1 is delete, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pmc", "delete")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "jwt")

    override fun fromJson(reader: JsonReader): APIDevicesRemoveBody {
        var jwt: String? = null
        var deviceIdForDeletion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "pmc", reader)
                // A null delete value throws immediately, just as a null pmc does above.
                1 -> deviceIdForDeletion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceIdForDeletion", "delete", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed, name first and then value, so the reader stays
                    // aligned for the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run in field order, so if both keys are missing, the error reports pmc
        // first.
        return APIDevicesRemoveBody(
            jwt = jwt ?: throw Util.missingProperty("jwt", "pmc", reader),
            deviceIdForDeletion = deviceIdForDeletion ?: throw Util.missingProperty("deviceIdForDeletion", "delete", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: APIDevicesRemoveBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pmc")
        stringAdapter.toJson(writer, value_.jwt)
        writer.name("delete")
        stringAdapter.toJson(writer, value_.deviceIdForDeletion)
        writer.endObject()
    }

    /**
     * 42 = 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("APIDevicesRemoveBody")
        .append(')')
        }
}
