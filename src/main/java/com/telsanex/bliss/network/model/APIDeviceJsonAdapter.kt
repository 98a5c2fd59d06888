/*
 * Reads and writes an APIDevice, mapping the JSON key "deviceName" to the name property and
 * "lastSeen" to itself. Both strings are required. A JSON null throws inside the loop, and a
 * missing key throws when the object is built after endObject.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIDeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIDevice>() {
  /**
   * Index 0 is "deviceName" and index 1 is "lastSeen", which matches the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceName", "lastSeen")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): APIDevice {
    var name: String? = null
    var lastSeen: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their value, so extra fields sent for
      // a device are ignored.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "deviceName",
              reader)
        }
        1 -> {
          lastSeen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastSeen",
              "lastSeen", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return APIDevice(name ?: throw Util.missingProperty("name", "deviceName", reader),
        lastSeen ?: throw Util.missingProperty("lastSeen", "lastSeen", reader))
  }

  override fun toJson(writer: JsonWriter, value: APIDevice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceName")
    stringAdapter.toJson(writer, value.name)
    writer.name("lastSeen")
    stringAdapter.toJson(writer, value.lastSeen)
    writer.endObject()
  }

  /**
   * 31 is the exact length: 21 for the prefix, 9 for APIDevice and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("APIDevice").append(')') }
}
