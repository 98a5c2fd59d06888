package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the ContentFormat enum as its raw GraphQL value.
 */
object FormatAdapter : Adapter<ContentFormat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFormat {
        val rawValue = reader.nextString()!!
        // A format with no matching constant maps to UNKNOWN__, as the server sends more than RICH.
        return ContentFormat.values().find { it.rawValue == rawValue } ?: ContentFormat.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentFormat) {
        writer.value(value.rawValue)
    }
}
