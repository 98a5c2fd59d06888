/*
 * Converts the GraphQL media object, imported here as Url from UrlData2, between JSON and its
 * Kotlin form for Apollo. The writer emits __typename, publicId and path in that order, and the
 * reader accepts them by name in any order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import unnamed.UrlData2 as Url

object MediaAdapter : Adapter<Url> {
    /**
     * Each name's index is what selectName returns and what the when branches in fromJson match,
     * so the list order and the branches must agree.
     */
    val RESPONSE_NAMES: List<String> = (
        arrayOf(
            "__typename",
            "publicId",
            "path",
        )
    ).asList()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            // A repeated name overwrites the earlier value, and any result other than 0, 1 or 2
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Only typename is required: if it is missing, !! throws NullPointerException,
                    // while an absent publicId or path stays null.
                    return Url(
                        typename = typename!!,
                        publicId = publicId,
                        path = path,
                    )
                }
            }
        }
    }
}
