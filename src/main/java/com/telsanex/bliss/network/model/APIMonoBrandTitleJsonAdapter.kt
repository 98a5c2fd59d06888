/*
 * Reads and writes APIMonoBrandTitle as a JSON object with the keys titreUUID, name, position,
 * tags and excluded, handing each value to a per-type adapter built from the Moshi instance.
 * fromJson gathers the fields into nullable locals and records in a bit mask whether position was
 * seen. It then calls the ordinary constructor when position was present, or a reflective defaults
 * constructor so that Kotlin fills in position's default. toJson writes all five keys in a fixed
 * order, including nulls for position and excluded.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class APIMonoBrandTitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIMonoBrandTitle>() {
  @Volatile
  private var constructorRef: Constructor<APIMonoBrandTitle>? = null

  /**
   * The index that selectName returns follows this order, so it must stay in step with the when
   * branches in fromJson.
   */
  private val options: Options = Options.of("titreUUID", "name", "position", "tags", "excluded")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  private val listOfAPITitleTagAdapter: JsonAdapter<List<APITitleTag>> =
      moshi.adapter(newParameterizedType(List::class.java, APITitleTag::class.java), emptySet(),
      "tags")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(newParameterizedType(List::class.java, String::class.java), emptySet(),
      "excluded")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("APIMonoBrandTitle").append(')') }

  override fun fromJson(reader: JsonReader): APIMonoBrandTitle {
    var id: String? = null
    var name: String? = null
    var position: Int? = null
    var tags: List<APITitleTag>? = null
    var excluded: List<String>? = null
    // Starts as all ones, where a set bit means a defaulted parameter was not supplied; only bit
    // 2, for position as the third constructor parameter, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "titreUUID", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> {
          // An explicit JSON null still clears the bit, so position ends up null rather than 0.
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> tags = listOfAPITitleTagAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags",
            reader)
        // An absent key and a JSON null both leave excluded null, because it has no default value.
        4 -> excluded = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means position was read, so no default is needed; a missing required field throws
    // in either branch.
    return if (mask0 == 0xfffffffb.toInt()) {
      APIMonoBrandTitle(
          id = id ?: throw missingProperty("id", "titreUUID", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          position = position,
          tags = tags ?: throw missingProperty("tags", "tags", reader),
          excluded = excluded
      )
    } else {
      // The signature is the five declared parameter types plus an int mask and the marker type,
      // which matches the constructor Kotlin adds for classes with default parameter values.
      val constructorRef: Constructor<APIMonoBrandTitle> = this.constructorRef ?:
          APIMonoBrandTitle::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON without position leaves mask0 at -1, so bit 2 stays set and the constructor
      // applies position = 0; the trailing null fills the marker slot.
      constructorRef.newInstance(
          id ?: throw missingProperty("id", "titreUUID", reader),
          name ?: throw missingProperty("name", "name", reader),
          position,
          tags ?: throw missingProperty("tags", "tags", reader),
          excluded,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: APIMonoBrandTitle?) {
    // Writing requires a non-null title; nullable output needs a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titreUUID")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("tags")
    listOfAPITitleTagAdapter.toJson(writer, value.tags)
    writer.name("excluded")
    nullableListOfStringAdapter.toJson(writer, value.excluded)
    writer.endObject()
  }
}
