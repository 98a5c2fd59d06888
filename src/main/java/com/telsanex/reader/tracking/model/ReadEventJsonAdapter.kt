/*
 * Converts ReadEvent to and from a JSON object. fromJson matches each key against a fixed name
 * table, stores values in nullable locals, and builds the event only after the whole object has
 * been read. It throws when a required field is absent or explicitly null. toJson writes all five
 * fields in a fixed order. Nested tickets go through whatever Ticket adapter the supplied Moshi
 * returns.
 */
package com.telsanex.reader.tracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * class ReadEvent(
 *   public val issueId: kotlin.String,
 *   public val articleId: kotlin.String?,
 *   public val ticket: com.telsanex.reader.tracking.model.Ticket?,
 *   public val origin: kotlin.String,
 *   public val durationInMs: kotlin.Long
 * )
 * ```
 */
internal class ReadEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadEvent>() {
  /**
   * Index order here must match the branches in fromJson: issueId is 0 and durationInMs is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("issueId", "articleId", "ticket",
      "origin", "durationInMs")

  /**
   * This adapter is also used for origin, since both fields are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "issueId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "articleId")

  private val nullableTicketAdapter: JsonAdapter<Ticket?> = moshi.adapter(Ticket::class.java,
      emptySet(), "ticket")

  /**
   * Uses the primitive long class, so a JSON null is returned as null and rejected in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType ?:
      error("Cannot construct Class<*> for long"), emptySet(), "durationInMs")

  override fun fromJson(reader: JsonReader): ReadEvent {
    // A null local means the key has not been seen yet; this is how missing required keys are
    // detected later.
    var issueId: String? = null
    var articleId: String? = null
    var ticket: Ticket? = null
    var origin: String? = null
    var durationInMs: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A repeated key overwrites the earlier value, so the last one
      // wins.
      when (reader.selectName(options)) {
        0 -> issueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueId",
            "issueId", reader)
        // An explicit null is accepted here, unlike issueId and origin.
        1 -> articleId = nullableStringAdapter.fromJson(reader)
        2 -> ticket = nullableTicketAdapter.fromJson(reader)
        3 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
            reader)
        4 -> durationInMs = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("durationInMs", "durationInMs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields that never appeared stay null. For example,
    // {"issueId":"a","origin":"b","durationInMs":5} gives articleId and ticket as null.
    return ReadEvent(
        issueId = issueId ?: throw Util.missingProperty("issueId", "issueId", reader),
        articleId = articleId,
        ticket = ticket,
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        durationInMs = durationInMs ?: throw Util.missingProperty("durationInMs", "durationInMs",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReadEvent?) {
    if (value_ == null) {
      // Null input is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("issueId")
    stringAdapter.toJson(writer, value_.issueId)
    writer.name("articleId")
    nullableStringAdapter.toJson(writer, value_.articleId)
    writer.name("ticket")
    nullableTicketAdapter.toJson(writer, value_.ticket)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("durationInMs")
    longAdapter.toJson(writer, value_.durationInMs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ReadEvent"})"
}
