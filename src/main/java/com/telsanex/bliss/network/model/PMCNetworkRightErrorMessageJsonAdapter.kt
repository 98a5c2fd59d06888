/*
 * Converts PMCNetworkRightErrorMessage to and from a JSON object with the keys message,
 * maxDeviceExcedeed and devices, all optional. Each key goes through its own nullable adapter.
 * Absent keys leave the field null and unknown keys are skipped.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PMCNetworkRightErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PMCNetworkRightErrorMessage>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "maxDeviceExcedeed", "devices")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )
    /**
     * javaObjectType selects the boxed Boolean, so a JSON null maps to null instead of failing as
     * a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "maxDeviceExcedeed"
    )
    /**
     * The Any adapter keeps devices in Moshi's generic form: objects become maps, arrays become
     * lists and numbers become Double, so {"devices":[1]} reads as a list holding 1.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(), "devices"
    )

    override fun fromJson(reader: JsonReader): PMCNetworkRightErrorMessage {
        reader.beginObject()
        var message: String? = null
        var maxDeviceExcedeed: Boolean? = null
        var devices: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> maxDeviceExcedeed = nullableBooleanAdapter.fromJson(reader)
                2 -> devices = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PMCNetworkRightErrorMessage(message, maxDeviceExcedeed, devices)
    }

    /**
     * On write, devices goes back through the same Any adapter, which picks an adapter from the
     * runtime type of the stored value.
     */
    override fun toJson(writer: JsonWriter, value: PMCNetworkRightErrorMessage?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("maxDeviceExcedeed")
        nullableBooleanAdapter.toJson(writer, value.maxDeviceExcedeed)
        writer.name("devices")
        nullableAnyAdapter.toJson(writer, value.devices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PMCNetworkRightErrorMessage)"
}
