/*
 * Converts the DateTime scalar to and from JSON while keeping the ISO-8601 text as it is, so an
 * unreadable date shows up only later, as a null instant.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the DateTime scalar as its ISO-8601 string. */
object DateTimeAdapter : Adapter<DateTime> {
    /**
     * If nextString yields null, checkNotNull throws IllegalStateException with this message.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateTime =
        DateTime(checkNotNull(reader.nextString()) { "DateTime scalar is null" })

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DateTime) {
        writer.value(value.value)
    }
}
