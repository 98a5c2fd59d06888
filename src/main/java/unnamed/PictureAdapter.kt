/*
 * Converts Video3 values to and from Apollo JSON. Reading matches field names in any order and
 * stops at the first index outside 0..4. Writing always emits all five fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object PictureAdapter : Adapter<Video3> {
    /**
     * Order matters: the position of a name is the index that fromJson matches on.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "providerName", "caption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video3 {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var providerName: String? = null
        var caption: String? = null

        // A field that appears twice keeps its last value; a field that never appears stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename is required, so a missing one throws here; the other four fields may stay
        // null.
        return Video3(
            __typename = typename!!,
            id = id,
            title = title,
            providerName = providerName,
            caption = caption
        )
    }

    /**
     * Nullable fields are still written, as JSON null, so the output always has five names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video3) {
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
