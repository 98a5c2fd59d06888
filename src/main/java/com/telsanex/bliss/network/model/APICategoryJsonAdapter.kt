/*
 * Converts between a JSON object and an APICategory. It reads the keys listed in options into
 * local variables and builds the object only once the whole JSON object has been consumed. Two
 * wire names differ from the property names: "hexa" fills colorHex, and "brands" fills brandsIds,
 * whose elements go through the APIItem adapter that Moshi resolves. The five strings and the
 * boolean are required, while icon and brands may be null or absent. toJson writes the same eight
 * keys back in the same order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APICategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APICategory>() {
  /**
   * Each position here is the number selectName returns, from 0 for "id" up to 7 for "brands". The
   * when branches in fromJson depend on this order, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "subtitle", "description", "visible", "icon", "hexa", "brands")

  /**
   * Shared by id, title, subtitle, description and colorHex. It yields null for a JSON null, and
   * each caller turns that null into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "visible")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  private val nullableListOfAPIItemAdapter: JsonAdapter<List<APIItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, APIItem::class.java), emptySet(),
      "brandsIds")

  override fun fromJson(reader: JsonReader): APICategory {
    var categoryId: String? = null
    var categoryTitle: String? = null
    var categorySubtitle: String? = null
    var categoryDescription: String? = null
    var visible: Boolean? = null
    var icon: String? = null
    var colorHex: String? = null
    var brandIds: List<APIItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1, and it is skipped together with its value. A repeated key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> {
          categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          categoryTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          categorySubtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle",
              reader)
        }
        3 -> {
          categoryDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
              reader)
        }
        4 -> {
          visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible", "visible",
              reader)
        }
        5 -> {
          icon = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          colorHex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorHex", "hexa",
              reader)
        }
        7 -> {
          brandIds = nullableListOfAPIItemAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a required key that never appeared is reported here. For
    // example, an object lacking "hexa" fails here naming colorHex and hexa.
    return APICategory(categoryId ?: throw Util.missingProperty("id",
        "id", reader), categoryTitle ?: throw Util.missingProperty("title", "title",
        reader), categorySubtitle ?: throw Util.missingProperty("subtitle", "subtitle",
        reader), categoryDescription ?: throw Util.missingProperty("description",
        "description", reader), visible ?: throw Util.missingProperty("visible", "visible",
        reader), icon, colorHex ?: throw Util.missingProperty("colorHex", "hexa", reader),
        brandIds)
  }

  override fun toJson(writer: JsonWriter, value: APICategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("visible")
    booleanAdapter.toJson(writer, value.visible)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("hexa")
    stringAdapter.toJson(writer, value.colorHex)
    writer.name("brands")
    nullableListOfAPIItemAdapter.toJson(writer, value.brandsIds)
    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length: 21 characters for the prefix, 11 for APICategory and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("APICategory").append(')') }
}
