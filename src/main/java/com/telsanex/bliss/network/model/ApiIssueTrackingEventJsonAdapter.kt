/*
 * Converts ApiIssueTrackingEvent to and from JSON with Moshi, keeping every JSON key under the
 * same name as its property. fromJson fills six local slots in whatever order keys arrive, then
 * checks the required ones after endObject. id and ticket are optional and go through the nullable
 * string adapter. hashParution, referrer, createdAt and timeOfReading must be present and
 * non-null. toJson emits all six keys in the order of the options table.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiIssueTrackingEventJsonAdapter(moshi: Moshi) : JsonAdapter<ApiIssueTrackingEvent>() {
    /**
     * Branch numbers in fromJson follow this order; ticket is index 2 here, whereas in the article
     * adapter index 2 is articleId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "hashParution", "ticket", "referrer", "createdAt", "timeOfReading")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hashParution")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): ApiIssueTrackingEvent {
        var id: String? = null
        var hashParution: String? = null
        var ticket: String? = null
        var referrer: String? = null
        var createdAt: Long? = null
        var timeOfReading: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> hashParution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashParution", "hashParution", reader)
                // Unlike the required keys, a null ticket is accepted and stored as null, and
                // leaving the key out has the same result.
                2 -> ticket = nullableStringAdapter.fromJson(reader)
                3 -> referrer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referrer", "referrer", reader)
                4 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                5 -> timeOfReading = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfReading", "timeOfReading", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object is read, so a body without
        // createdAt fails through Util.missingProperty even if every other key was valid.
        return ApiIssueTrackingEvent(
            id = id,
            hashParution = hashParution ?: throw Util.missingProperty("hashParution", "hashParution", reader),
            ticket = ticket,
            referrer = referrer ?: throw Util.missingProperty("referrer", "referrer", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            timeOfReading = timeOfReading ?: throw Util.missingProperty("timeOfReading", "timeOfReading", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiIssueTrackingEvent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("hashParution")
        stringAdapter.toJson(writer, value.hashParution)
        // Whether a null ticket or id is written as null or dropped together with its name depends
        // on the writer's serializeNulls setting.
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.name("referrer")
        stringAdapter.toJson(writer, value.referrer)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("timeOfReading")
        longAdapter.toJson(writer, value.timeOfReading)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ApiIssueTrackingEvent)") }
}
