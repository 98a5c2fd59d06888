/*
 * Reads and writes the GraphQL description object, whose single nullable string field maps to
 * DescriptionData.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object DescriptionAdapter : Adapter<DescriptionData> {
    val RESPONSE_NAMES = listOf("description")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DescriptionData {
        var description: String? = null
        while (true) {
            // selectName returns 0 for the description key, and any other result ends the loop. A
            // missing field therefore leaves description null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DescriptionData(
            description
        )
    }

    /**
     * Writes the key even when the value is null, so the output always contains description.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DescriptionData) {
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}
