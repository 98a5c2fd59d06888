/*
 * Converts between APIMonoBrandCatalog and a JSON object whose only known key, "titres", holds the
 * title list. Reading matches each key against the prepared options and passes the array to a list
 * adapter taken from the Moshi instance. Any other key is skipped together with its value. Writing
 * emits the same key and hands the list back to that adapter.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class APIMonoBrandCatalogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIMonoBrandCatalog>() {
  private val options: Options = Options.of("titres")

  private val listOfAPIMonoBrandTitleAdapter: JsonAdapter<List<APIMonoBrandTitle>> =
      moshi.adapter(newParameterizedType(List::class.java, APIMonoBrandTitle::class.java),
      emptySet(), "titles")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("APIMonoBrandCatalog").append(')') }

  override fun fromJson(reader: JsonReader): APIMonoBrandCatalog {
    var titles: List<APIMonoBrandTitle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under titres fails at once, while an absent key fails only at construction
        // below; a repeated key keeps its last value.
        0 -> titles = listOfAPIMonoBrandTitleAdapter.fromJson(reader) ?:
            throw unexpectedNull("titles", "titres", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return APIMonoBrandCatalog(
        titles = titles ?: throw missingProperty("titles", "titres", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: APIMonoBrandCatalog?) {
    // A null catalog is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titres")
    listOfAPIMonoBrandTitleAdapter.toJson(writer, value.titles)
    writer.endObject()
  }
}
