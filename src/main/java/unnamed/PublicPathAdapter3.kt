/*
 * Apollo adapter for Url that writes and reads __typename, publicId and path as the fields of one
 * JSON object.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PublicPathAdapter3 : Adapter<Url> {

    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Url,
    ) {
        writer.name("__typename")
        // Only __typename is non-null; publicId and path may be written as JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Url {
        var typename: String? = null
        // id holds the value read under publicId.
        var id: String? = null
        var path: String? = null
        loop@ while (true) {
            // Indexes follow FIELD_NAMES: 0 is __typename, 1 is publicId, 2 is path; anything else
            // ends the loop, so unlisted fields never reach the result.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only a missing __typename throws; a missing publicId or path stays null.
        return Url(typename!!, id, path)
    }
}
