/*
 * Reads and writes APICatalogData as a JSON object with one brands array, whose elements are
 * decoded by the adapter Moshi supplies for APIBrand.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class APICatalogDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<APICatalogData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brands")

  private val nullableListOfAPIBrandAdapter: JsonAdapter<List<APIBrand>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, APIBrand::class.java), emptySet(),
      "brands")

  override fun toString(): String = "GeneratedJsonAdapter(APICatalogData)"

  override fun fromJson(reader: JsonReader): APICatalogData {
    // Stays null when the brands key is absent or explicitly null, so callers get null in both
    // cases; an empty JSON array gives an empty list.
    var brands: List<APIBrand>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The options table has only index 0, so every other key returns -1 and is skipped together
      // with its value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> brands = nullableListOfAPIBrandAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return APICatalogData(
        brands = brands
    )
  }

  override fun toJson(writer: JsonWriter, value_: APICatalogData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brands")
    nullableListOfAPIBrandAdapter.toJson(writer, value_.brands)
    writer.endObject()
  }
}
