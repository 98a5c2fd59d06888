/*
 * Converts ApiUserTracking to and from JSON objects with the keys jwt, device, deviceId and
 * platform. fromJson reads the keys in any order into local variables. It then builds the object
 * with the plain constructor when platform was present. When platform was absent it uses the
 * default-argument constructor, so the class default applies. toJson writes all four keys from the
 * object's properties.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ApiUserTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUserTracking>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jwt", "device", "deviceId", "platform")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "jwt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device")
    @Volatile
    private var constructorRef: Constructor<ApiUserTracking>? = null

    override fun fromJson(reader: JsonReader): ApiUserTracking {
        reader.beginObject()
        var jwt: String? = null
        var device: String? = null
        var deviceId: String? = null
        var platform: String? = null
        // Starts with every bit set, and clearing bit 0x8 (parameter index 3, platform) records
        // that platform was read. A body without platform keeps -1 and takes the default path; one
        // with platform gives 0x8.inv() == -9 and the direct constructor.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> jwt = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for device, deviceId or platform fails here, while a
                // missing key fails only after the whole object has been read.
                1 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                3 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0x8.inv()) {
            ApiUserTracking(
                jwt = jwt,
                device = device ?: throw Util.missingProperty("device", "device", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                platform = platform as String
            )
        } else {
            // Default-argument constructor: the mask tells which parameters take their default value
            val local = constructorRef ?: ApiUserTracking::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            local.newInstance(jwt, device ?: throw Util.missingProperty("device", "device", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader), platform, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiUserTracking?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("jwt"); nullableStringAdapter.toJson(writer, value.jwt)
        writer.name("device"); stringAdapter.toJson(writer, value.device)
        writer.name("deviceId"); stringAdapter.toJson(writer, value.deviceId)
        writer.name("platform"); stringAdapter.toJson(writer, value.platform)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUserTracking)"
}
