/*
 * Converts NetworkRightErrorMessage to and from a JSON object with the keys message and productId,
 * both optional strings.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkRightErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkRightErrorMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "productId")
    /**
     * One nullable String adapter serves both fields, so either field may be a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NetworkRightErrorMessage)"

    /**
     * Missing or null keys leave the field null and unknown keys are skipped, so {} becomes
     * NetworkRightErrorMessage(null, null).
     */
    override fun fromJson(reader: JsonReader): NetworkRightErrorMessage {
        reader.beginObject()
        var message: String? = null
        var productId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> productId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NetworkRightErrorMessage(message, productId)
    }


    /**
     * A null argument throws instead of writing JSON null; callers that need JSON null wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkRightErrorMessage?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("productId")
        nullableStringAdapter.toJson(writer, value.productId)
        writer.endObject()
    }
}
