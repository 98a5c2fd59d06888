/*
 * Converts the GraphQL video fields between JSON and Video. fromJson reads the named fields into
 * locals and builds the object, and toJson writes all five fields in list order. __typename is
 * required, while the other four fields are nullable strings.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object MediaFieldsAdapter: Adapter<Video> {
    val RESPONSE_NAMES = listOf("__typename", "id", "title", "providerName", "caption")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video {
        var __typename: String? = null
        var id: String? = null
        var title: String? = null
        var providerName: String? = null
        var caption: String? = null
        while (true) {
            // The index from selectName is the position in RESPONSE_NAMES, so reordering that list
            // changes which local each field lands in. Any other result ends the loop, and a field
            // that appears twice keeps the last value read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the response had no __typename, while absent optional
        // fields become null.
        return Video(
            __typename!!,
            id,
            title,
            providerName,
            caption
        )
    }

    /**
     * Null values are written explicitly, so every field name appears in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    }
}
