/*
 * Apollo adapter that converts a ContentItem to and from the fields of a JSON object, in
 * FIELD_NAMES order. It handles only the fields, not the braces; obj(), as applied to
 * MediaFileAdapter here, wraps an adapter with them.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ContentItemAdapter : Adapter<ContentItem> {

    val FIELD_NAMES = listOf("__typename", "id", "title", "slug", "url")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentItem,
    ) {
        // typename and id go through the non-null string adapter; title and slug may be written as
        // null.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("url")
        // url is an optional media file, written as null or a JSON object.
        MediaFileAdapter.obj().nullable().toJson(
            writer, customScalarAdapters, value.url
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentItem {
        // Fields may arrive in any order, so each is held here until the object ends.
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var url: Url2? = null
        loop@ while (true) {
            // selectName gives the index of the next listed name, so 0 is __typename and 4 is url;
            // any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> url = MediaFileAdapter.obj().nullable().fromJson(
                    reader, customScalarAdapters
                )
                else -> break@loop
            }
        }
        // A missing __typename or id makes !! throw; an absent title, slug or url stays null.
        return ContentItem(typename!!, id!!, title, slug, url)
    }
}
