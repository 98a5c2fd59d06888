/*
 * Converts UrlFields2 to and from a JSON object with a required "__typename" string and nullable
 * "publicId" and "path" strings. fromJson stores each value in the local variable for the index
 * that selectName returns. It ends at the first result other than 0, 1 or 2, then builds the
 * object. toJson writes the three fields in the same order as RESPONSE_NAMES.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PublicPathAdapter2 : Adapter<UrlFields2> {
    val RESPONSE_NAMES = listOf<String>(
        "__typename",
        "publicId",
        "path"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UrlFields2 {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        // typename!! throws a NullPointerException when no "__typename" was read, while publicId
        // and path simply stay null when absent.
        return UrlFields2(
            __typename = typename!!,
            publicId = publicId,
            path = path
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UrlFields2
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)

        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
