/*
 * Converts UrlData to and from Apollo JSON. fromJson matches keys against RESPONSE_KEYS by index,
 * and toJson writes the same three names in order without opening or closing the object itself.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlAdapter : Adapter<UrlData> {
    val RESPONSE_KEYS: List<kotlin.String> =
        listOf("__typename", "publicId", "path")

    /**
     * __typename is required: if it never appears, the !! in the else branch throws
     * NullPointerException, while a missing publicId or path stays null. For example
     * {"__typename":"Url","path":"/a"} hits branches 0 and 2 and gives UrlData("Url", null, "/a").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlData {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = (StringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                ) as String)
                1 -> publicId =
                    (NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?)
                2 -> path = (NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?)
                else -> {
                    return UrlData(typename!!, publicId, path)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UrlData
    ) {
        writer.name("__typename")
        // Non-null adapter for __typename; publicId and path below are written as JSON null when
        // absent.
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename
        )
        writer.name("publicId")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.publicId
        )
        writer.name("path")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.path
        )
    }
}
