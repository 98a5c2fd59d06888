/*
 * Converts APIBrand to and from a JSON object, reading keys in any order and writing them in a
 * fixed order. Each key is matched against a prebuilt options table, and its value goes to a
 * delegate adapter that is obtained once from Moshi at construction. Only id and name are
 * required; the other fields may be null or absent.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APIBrandJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<APIBrand>() {
  /**
   * The order here fixes the indexes that selectName returns, so it must stay in step with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "description", "logo", "parutions", "titres", "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableListOfAPIItemAdapter: JsonAdapter<List<APIItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, APIItem::class.java), emptySet(),
      "parutionsIds")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "titres")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  override fun toString(): String = "GeneratedJsonAdapter(APIBrand)"

  override fun fromJson(reader: JsonReader): APIBrand {
    var brandId: String? = null
    var brandName: String? = null
    var brandDescription: String? = null
    var brandLogo: String? = null
    var parutionIds: List<APIItem>? = null
    var brandTitles: List<String>? = null
    // Starts at 0 rather than null, so an absent position key yields 0 like the data class
    // default, while an explicit JSON null still yields null.
    var brandPosition: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key just overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for id fails here with an unexpected-null error; a missing id key
        // is caught after endObject by missingProperty instead.
        0 -> brandId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> brandDescription = nullableStringAdapter.fromJson(reader)
        3 -> brandLogo = nullableStringAdapter.fromJson(reader)
        4 -> parutionIds = nullableListOfAPIItemAdapter.fromJson(reader)
        5 -> brandTitles = nullableListOfStringAdapter.fromJson(reader)
        6 -> brandPosition = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so constructor defaults never apply; for example, an
    // absent parutions key gives null from the local variable, not from the default.
    return APIBrand(
        id = brandId ?: throw Util.missingProperty("id", "id", reader),
        name = brandName ?: throw Util.missingProperty("name", "name", reader),
        description = brandDescription,
        logo = brandLogo,
        parutionsIds = parutionIds,
        titres = brandTitles,
        position = brandPosition
    )
  }

  override fun toJson(writer: JsonWriter, value_: APIBrand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("parutions")
    nullableListOfAPIItemAdapter.toJson(writer, value_.parutionsIds)
    writer.name("titres")
    nullableListOfStringAdapter.toJson(writer, value_.titres)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
