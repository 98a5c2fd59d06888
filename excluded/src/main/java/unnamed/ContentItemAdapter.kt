package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object ContentItemAdapter : JsonAdapter<ContentItem> {

    /**
     * The order of names fixes the index each branch of fromJson matches on.
     */
    val FIELD_NAMES = listOf("__typename", "id", "title", "slug", "url")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentItem,
    ) {
        writer.writeName("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.writeName("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.writeName("title")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.writeName("slug")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.writeName("url")
        // url is an optional list of media files, written as null or a JSON array.
        Adapters.nullable(Adapters.list(MediaFileAdapter)).toJson(
            writer, customScalarAdapters, value.url
        )
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentItem {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var url: Url2? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> slug = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> url = Adapters.nullable(Adapters.list(MediaFileAdapter)).fromJson(
                    reader, customScalarAdapters
                )
                else -> break@loop
            }
        }
        // __typename and id are required and throw if absent; title, slug and url may be null.
        return ContentItem(typename!!, id!!, title, slug, url)
    }
}
