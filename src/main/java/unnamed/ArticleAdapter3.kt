/*
 * Reads and writes ItemData as a GraphQL response object through Apollo adapters. toJson writes
 * the five fields in a fixed order and nests url through PublicIdPathAdapter. fromJson loops on
 * selectName, stores each value in a local slot chosen by the key's index, and builds the item
 * once selectName yields an index outside 0..4.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ArticleAdapter3 : Adapter<ItemData> {
    /**
     * Each key's position is the branch number matched in fromJson, so the list and the when
     * branches must change together.
     */
    public val responseKeys: List<String> = listOf("__typename", "id", "title", "slug", "url")

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemData) {
        writer.name("__typename")
        var stringAdapter = StringAdapter
        var nullableStringAdapter = NullableStringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("url")
        // obj() writes url as a nested JSON object, and nullable() writes JSON null when url is
        // null.
        PublicIdPathAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.url)
    }

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var url: Url? = null
        while (true) {
            // Any other index ends parsing. typename and id must have been read by then, or the !!
            // in the else branch throws NullPointerException, while title, slug and url stay null
            // if their keys were absent.
            when (reader.selectName(responseKeys)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                2 -> {
                    title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                3 -> {
                    slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }
                4 -> {
                    url = PublicIdPathAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> return ItemData(typename!!, id!!, title, slug, url)
            }
        }
    }
}
