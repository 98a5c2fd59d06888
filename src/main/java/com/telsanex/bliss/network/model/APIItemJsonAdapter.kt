/*
 * Reads and writes an APIItem as a one-key JSON object. Moshi uses it for each element of
 * APICategory's brands list. A null or missing "id" throws, so every decoded item carries an id.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): APIItem {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only "id" maps to 0, and any other key gives -1 and is skipped. For example,
      // {"id":"a","name":"b"} decodes to APIItem("a").
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return APIItem(id ?: throw Util.missingProperty("id", "id", reader))
  }

  override fun toJson(writer: JsonWriter, value: APIItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 prefix characters, 7 for APIItem and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("APIItem").append(')') }
}
