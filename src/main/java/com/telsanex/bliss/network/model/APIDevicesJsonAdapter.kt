/*
 * Reads and writes an APIDevices object. Its "devices" entry is a JSON object mapping string keys
 * to device objects, and each device is decoded by the APIDevice adapter that Moshi looks up for
 * the map's value type. deletable and devices are required, so an explicit null or a missing key
 * throws. dateNextDelete accepts null or absence and then stays null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APIDevicesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIDevices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deletable",
      "dateNextDelete", "devices")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "deletable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateNextDelete")

  /**
   * Built from a parameterized Map<String, APIDevice> type, so each value goes through APIDevice's
   * own adapter rather than being read as a plain map.
   */
  private val mapOfStringAPIDeviceAdapter: JsonAdapter<Map<String, APIDevice>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      APIDevice::class.java), emptySet(), "devices")

  override fun fromJson(reader: JsonReader): APIDevices {
    var deletable: Boolean? = null
    var dateNextDelete: String? = null
    var devices: Map<String, APIDevice>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable",
              "deletable", reader)
        }
        1 -> {
          // Unlike the other two keys, this one has no null check. A JSON null leaves
          // dateNextDelete null, and that null is passed to the constructor as is.
          dateNextDelete = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          devices = mapOfStringAPIDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devices",
              "devices", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return APIDevices(deletable ?: throw Util.missingProperty("deletable", "deletable", reader),
        dateNextDelete, devices ?: throw Util.missingProperty("devices", "devices", reader))
  }

  override fun toJson(writer: JsonWriter, value: APIDevices?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deletable")
    booleanAdapter.toJson(writer, value.deletable)
    writer.name("dateNextDelete")
    // With a writer that does not serialize nulls, a null dateNextDelete causes the
    // "dateNextDelete" key to be left out entirely.
    nullableStringAdapter.toJson(writer, value.dateNextDelete)
    writer.name("devices")
    mapOfStringAPIDeviceAdapter.toJson(writer, value.devices)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("APIDevices").append(')') }
}
