/*
 * Reads and writes an APIHome whose two keys, "headlines" and "popular", are both JSON arrays of
 * selections. A single adapter built for List<APISelection> serves both keys in both directions.
 * Either list being null or absent throws, while an empty array is accepted and yields an empty
 * list.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APIHomeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIHome>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headlines", "popular")

  /**
   * Moshi resolves the element adapter for APISelection when this list adapter is created, so that
   * lookup happens once per APIHomeJsonAdapter instance.
   */
  private val listOfAPISelectionAdapter: JsonAdapter<List<APISelection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, APISelection::class.java),
      emptySet(), "headlines")

  override fun fromJson(reader: JsonReader): APIHome {
    var headlines: List<APISelection>? = null
    var popular: List<APISelection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          headlines = listOfAPISelectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headlines",
              "headlines", reader)
        }
        1 -> {
          popular = listOfAPISelectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popular",
              "popular", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks happen here, after endObject. For example, {"headlines": []} with no "popular"
    // key fails only at this point.
    return APIHome(headlines ?: throw Util.missingProperty("headlines", "headlines", reader),
        popular ?: throw Util.missingProperty("popular", "popular", reader))
  }

  override fun toJson(writer: JsonWriter, value: APIHome?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headlines")
    listOfAPISelectionAdapter.toJson(writer, value.headlines)
    writer.name("popular")
    listOfAPISelectionAdapter.toJson(writer, value.popular)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("APIHome").append(')') }
}
