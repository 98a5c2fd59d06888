/*
 * Converts APIMetadata to and from JSON with crossed key names: the JSON key isFree holds the
 * string property gratuit, and the JSON key gratuit holds the Boolean property isFree. fromJson
 * collects the three keys, skips any others, and uses a one-bit default mask to record whether
 * isFree was given. If isFree was not given, a cached reflective constructor applies its default.
 * toJson writes the same crossed names, so its output reads back unchanged.
 */
package com.telsanex.bliss.network.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class APIMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APIMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urlACPM", "isFree", "gratuit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "urlACPM")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFree")

  public override fun toString(): String = "GeneratedJsonAdapter(${"APIMetadata"})"

  public override fun fromJson(reader: JsonReader): APIMetadata {
    var urlACPM: String? = null
    var gratuit: String? = null
    // Starts at false, but this value is used directly only after the gratuit key has been read;
    // otherwise the constructor default decides.
    var isFree: Boolean? = false

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> urlACPM = nullableStringAdapter.fromJson(reader)
        1 -> {
          gratuit = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // Unlike the other two keys, gratuit rejects an explicit null. 0x4.inv() clears bit 2,
          // the zero-based position of isFree as the third constructor parameter.
          isFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFree", "gratuit",
              reader)
          // Marks isFree as present so its default is not applied
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xfffffffb is -1 with bit 2 cleared. For example, {"gratuit": true} builds the object
    // directly here, while {} keeps the mask at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffb.toInt()) {
      APIMetadata(
          urlACPM = urlACPM,
          gratuit = gratuit,
          isFree = isFree as Boolean
      )
    } else {
      // The synthetic constructor takes the three values, then the mask and a marker passed as
      // null. The lookup is cached in constructorRef.
      val localConstructor: Constructor<APIMetadata> = this.constructorRef ?:
          APIMetadata::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(urlACPM, gratuit, isFree, mask0, null)
    }
  }

  @Volatile
  private var constructorRef: Constructor<APIMetadata>? = null

  public override fun toJson(writer: JsonWriter, metadata: APIMetadata?) {
    if (metadata == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("urlACPM")
    nullableStringAdapter.toJson(writer, metadata.urlACPM)

    // The string property gratuit is written under isFree, and below, isFree is written under
    // gratuit, matching the keys fromJson reads.
    writer.name("isFree")
    nullableStringAdapter.toJson(writer, metadata.gratuit)

    writer.name("gratuit")
    booleanAdapter.toJson(writer, metadata.isFree)

    writer.endObject()
  }
}
