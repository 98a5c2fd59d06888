package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a Tag as a JSON-like object with the keys "__typename", "id", "title" and
 * "slug".
 */
object ItemAdapter4 : Adapter<Tag> {
    /**
     * Order matters: the indices match the when branches in b.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "slug")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Tag) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
        var __typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        while (true) {
            // selectName returns the index of the next known key in RESPONSE_NAMES; any other value ends
            // the loop and builds the item, so __typename must have been read or the !! throws.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Tag(
                    __typename = __typename!!,
                    id = id,
                    title = title,
                    slug = slug
                )
            }
        }
    }
}
