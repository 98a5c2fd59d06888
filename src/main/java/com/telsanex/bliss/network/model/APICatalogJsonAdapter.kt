/*
 * Reads and writes the top-level catalog object: a themes array of APICategory and a required data
 * object, each decoded by a delegate adapter from Moshi. Brand parsing happens inside the
 * APICatalogData adapter, and unknown keys are skipped.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APICatalogJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<APICatalog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("themes", "data")

  private val nullableListOfAPICategoryAdapter: JsonAdapter<List<APICategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, APICategory::class.java),
      emptySet(), "themes")

  private val aPICatalogDataAdapter: JsonAdapter<APICatalogData> =
      moshi.adapter(APICatalogData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(APICatalog)"

  override fun fromJson(reader: JsonReader): APICatalog {
    var themes: List<APICategory>? = null
    // Nullable only so that absence can be detected, since the returned APICatalog needs a
    // non-null data.
    var catalogData: APICatalogData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> themes = nullableListOfAPICategoryAdapter.fromJson(reader)
        // Errors here and below name the property data_ with JSON name data; a JSON null fails on
        // this line, while an absent key fails after endObject.
        1 -> catalogData = aPICatalogDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "data_", "data", reader)
      }
    }
    reader.endObject()
    return APICatalog(
        themes = themes,
        data = catalogData ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: APICatalog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the fixed order themes then data, whatever order they were read in.
    writer.name("themes")
    nullableListOfAPICategoryAdapter.toJson(writer, value_.themes)
    writer.name("data")
    aPICatalogDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
