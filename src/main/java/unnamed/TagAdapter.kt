/*
 * Converts between JSON and Tag: fromJson gathers values into locals and then builds the Tag,
 * while toJson writes all four keys in one fixed order whatever order they were read in.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * Reads and writes a Tag object. Fields may arrive in any order; each recognised key fills its
 * slot, and any other name ends the loop.
 */
object TagAdapter : Adapter<Tag> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Tag {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // __typename goes through the non-null StringAdapter, while the other three accept
                // JSON null.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The !! throws NullPointerException when no __typename key was read; id, title and slug
        // simply stay null when absent.
        return Tag(
            __typename = typename!!,
            id = id,
            title = title,
            slug = slug,
        )
    }

    /**
     * Each writer.name call must come right before its value; absent optional fields are written
     * as JSON null rather than skipped.
     */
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

    /**
     * Positions must match the when branches in fromJson: __typename is 0, id 1, title 2 and slug
     * 3.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "title", "slug")
}
