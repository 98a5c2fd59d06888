/*
 * Reads and writes a Url3 as three fields inside a JSON object that the caller opens and closes,
 * matching names by their index in FIELD_NAMES and decoding each value with the matching string
 * adapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object LinkAdapter : Adapter<Url3> {
    /**
     * The branch numbers in fromJson are these indexes, so the list order and the when branches
     * must change together.
     */
    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url3 {
        var __typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename makes the !! throw, an absent publicId or path stays null, and a
        // repeated name keeps its last value.
        return Url3(__typename = __typename!!, publicId = publicId, path = path)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
