/*
 * Converts APIConnectRequest to and from JSON for Moshi. fromJson walks the object's keys once and
 * matches each against the options table. It keeps values in locals and builds the object only
 * after endObject, so key order in the input does not matter. toJson writes both keys in a fixed
 * order through the two string adapters.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class APIConnectRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<APIConnectRequest>() {
    /**
     * Index order here fixes the when branches below: 0 is x-realm and 1 is x-jwt-partner.
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "x-realm",
        "x-jwt-partner"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "provider")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): APIConnectRequest {
        var provider: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for x-realm fails at once. A repeated key overwrites the earlier
                    // value, so the last one wins.
                    provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "x-realm", reader)
                }
                1 -> {
                    // An explicit null is accepted and leaves accessToken null, the same result as
                    // omitting the key.
                    accessToken = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key for hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing x-realm throws here, after the whole object has been read; for example,
        // {"x-jwt-partner":"t"} fails with missingProperty.
        return APIConnectRequest(
            provider = provider ?: throw Util.missingProperty("provider", "x-realm", reader),
            accessToken = accessToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: APIConnectRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x-realm")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("x-jwt-partner")
        // When accessToken is null this writes a null value; whether the x-jwt-partner name is
        // kept then depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the result length: 21 for the prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("APIConnectRequest").append(')')
        }
}
