/*
 * Converts ApiArticleTrackingEvent to and from a JSON object with Moshi. fromJson reads keys in
 * any order into local nullable slots, matching names through the options table. It builds the
 * event only after endObject, so a required key that never appeared is reported as missing rather
 * than as null. Three keys are renamed on the way: JSON id, createdAt and timeOfReading fill
 * source, timestamp and duration. toJson writes them back under the JSON names in a fixed order.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiArticleTrackingEventJsonAdapter(moshi: Moshi) : JsonAdapter<ApiArticleTrackingEvent>() {
    /**
     * The index order here is what the when branches in fromJson rely on: position 0 is id and 5
     * is timeOfReading. Reordering this list without renumbering the branches would send values to
     * the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "hashParution", "articleId", "referrer", "createdAt", "timeOfReading")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Reused for every non-null String key (hashParution, articleId, referrer); it differs from
     * nullableStringAdapter only in the Kotlin nullability the code enforces after each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hashParution")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): ApiArticleTrackingEvent {
        var id: String? = null
        var hashParution: String? = null
        var articleId: String? = null
        var referrer: String? = null
        var createdAt: Long? = null
        var timeOfReading: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options without consuming it, which is why
            // skipName comes before skipValue. A repeated key overwrites the earlier value, and an
            // explicit null on a required key throws at once.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> hashParution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashParution", "hashParution", reader)
                2 -> articleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId", "articleId", reader)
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
        // An absent id and an explicit null id both leave source null, so the built event cannot
        // tell them apart.
        return ApiArticleTrackingEvent(
            source = id,
            hashParution = hashParution ?: throw Util.missingProperty("hashParution", "hashParution", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
            referrer = referrer ?: throw Util.missingProperty("referrer", "referrer", reader),
            timestamp = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            duration = timeOfReading ?: throw Util.missingProperty("timeOfReading", "timeOfReading", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiArticleTrackingEvent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("hashParution")
        stringAdapter.toJson(writer, value.hashParution)
        writer.name("articleId")
        stringAdapter.toJson(writer, value.articleId)
        writer.name("referrer")
        stringAdapter.toJson(writer, value.referrer)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("timeOfReading")
        longAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(ApiArticleTrackingEvent)") }
}
