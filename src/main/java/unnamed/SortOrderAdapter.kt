/*
 * Converts SortDirection to and from its GraphQL string form by matching raw values.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The GraphQL sort direction enum, read and written as its raw value.
 */
object SortOrderAdapter : Adapter<SortDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortDirection {
        val rawValue = reader.nextString()!!
        // A string that matches no constant makes first throw NoSuchElementException. A JSON null
        // fails earlier, at the !! above.
        return SortDirection.values().first { it.rawValue == rawValue }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortDirection) {
        writer.value(value.rawValue)
    }
}
