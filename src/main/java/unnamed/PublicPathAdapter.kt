/*
 * Converts Url objects to and from Apollo JSON. fromJson reads the three known fields in whatever
 * order they arrive, and toJson writes them back in a fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object PublicPathAdapter : Adapter<Url> {

    /**
     * The list order fixes the indexes that selectName returns: 0 is __typename, 1 is publicId and
     * 2 is path.
     */
    private val fieldNames = listOf(
        "__typename",
        "publicId",
        "path"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
        var _TypeName: String? = null
        var _PublicId: String? = null
        var _Path: String? = null

        // Reading stops as soon as selectName returns anything other than 0, 1 or 2.
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> _TypeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // publicId and path use the nullable adapter, so a JSON null or a missing field
                // leaves them null.
                1 -> _PublicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _Path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // __typename is required: if the JSON never supplied it, the !! throws
        // NullPointerException.
        return Url(
            __typename = _TypeName!!,
            publicId = _PublicId,
            path = _Path
        )
    }

    /**
     * Writes the fields as __typename, publicId and then path, with null values written through
     * the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(value) {
            writer.name("publicId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, publicId)
            writer.name("path")
            NullableStringAdapter.toJson(writer, customScalarAdapters, path)
        }
    }

}
