/*
 * Converts Ticket to and from a JSON object with required token and uuid strings. It reads keys in
 * any order and skips unknown keys. It throws if either field is absent or null, and always writes
 * both fields.
 */
package com.telsanex.reader.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * class Ticket(
 *   public val token: kotlin.String,
 *   public val uuid: kotlin.String
 * )
 * ```
 */
internal class TicketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ticket>() {
  /**
   * Positions 0 and 1 match the token and uuid branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): Ticket {
    var token: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either field throws at once, while a missing key throws only after the
        // object ends.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"token":"t"} reaches this point with uuid still null and fails with a
    // missing-property error.
    return Ticket(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Ticket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Ticket"})"
}
