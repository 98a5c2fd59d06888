/*
 * Converts Qualifier2 values to and from JSON with three nullable string fields: id, slug and
 * title. toJson writes each name followed by its value through NullableStringAdapter. fromJson
 * reads the fields in whatever order they arrive and stops at the first name it does not match.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object IdSlugTitleAdapter2 : Adapter<Qualifier2> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * map 0, 1 and 2 to id, slug and title.
     */
    val RESPONSE_NAMES = listOf("id", "slug", "title")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Qualifier2) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Qualifier2 {

        var id: String? = null
        var slug: String? = null
        var title: String? = null

        while (true) {
            // Any result other than 0, 1 or 2 ends the loop, so fields not yet read stay null in
            // the returned Qualifier2.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Qualifier2(
            id = id,
            slug = slug,
            title = title,
        )
    }
}
