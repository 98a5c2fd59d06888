package unnamed

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes Category2 as a JSON object whose keys are the ones listed in RESPONSE_NAMES.
 */
object ItemAdapter : JsonAdapter<Category2> {
    /**
     * Order matters: read maps each selectName index to a field, 0 for "__typename" through 4 for
     * "url". Reordering or inserting names must be matched in the when branches of read.
     */
    val RESPONSE_NAMES: List<String> = (
        arrayOf(
            "__typename",
            "id",
            "title",
            "slug",
            "url",
        ),
    ).asList()

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Category2) {
        writer.writeName("__typename")
        Adapters.stringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.typename)
        writer.writeName("id")
        Adapters.stringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
        writer.writeName("title")
        Adapters.nullableStringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.title)
        writer.writeName("slug")
        Adapters.nullableStringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.slug)
        writer.writeName("url")
        Adapters.nullable(Adapters.obj(UrlValueAdapter)).write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.url)
    }

    /**
     * Keys may arrive in any order. The loop ends when selectName returns an index outside 0..4,
     * and the object is then built from what was collected.
     */
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category2 {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var url: UrlValue? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                1 -> id = Adapters.stringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                2 -> title = Adapters.nullableStringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                3 -> slug = Adapters.nullableStringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                4 -> url = Adapters.nullable(Adapters.obj(UrlValueAdapter)).read(reader = reader, customScalarAdapters = customScalarAdapters)
                else -> {
                    // typename and id must have been present, or the !! throws
                    // NullPointerException. title, slug and url stay null when absent.
                    return Category2(
                        typename = typename!!,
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
