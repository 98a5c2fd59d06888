/*
 * Converts the GraphQL category object between JSON and Category2 for Apollo. toJson writes the
 * five fields in a fixed order, while fromJson reads them by name through RESPONSE_NAMES. Both
 * hand the nested url object to MediaRefAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ItemAdapter : Adapter<Category2> {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = (
        arrayOf(
            "__typename",
            "id",
            "title",
            "slug",
            "url",
        )
    ).asList()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("url")
        // obj() treats the nested value as a JSON object, and nullable() lets it be written or
        // read as JSON null.
        MediaRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category2 {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var url: UrlSummary? = null

        // Fields may arrive in any order, and a repeated name overwrites the earlier value; any
        // result outside 0 to 4 ends the loop and builds the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> url = MediaRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // typename and id are required: if either was never read, !! throws
                    // NullPointerException, while title, slug and url may stay null.
                    return Category2(
                        __typename = typename!!,
                        id = id!!,
                        title = title,
                        slug = slug,
                        url = url,
                    )
                }
            }
        }
    }
}
