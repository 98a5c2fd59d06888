package unnamed

/**
 * Reads and writes a SlugItem as a JSON-like object with the keys "__typename", "id", "title" and
 * "slug".
 */
object ItemAdapter4 : la<SlugItem> {
    /**
     * Order matters: the indices match the when branches in b.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "slug")

    override fun a(writer: z84, customScalarAdapters: sp1, value: SlugItem) {
        writer.c1("__typename")
        ta.a.a(writer, customScalarAdapters, value.__typename)
        writer.c1("id")
        ta.i.a(writer, customScalarAdapters, value.id)
        writer.c1("title")
        ta.i.a(writer, customScalarAdapters, value.title)
        writer.c1("slug")
        ta.i.a(writer, customScalarAdapters, value.slug)
    }

    override fun b(reader: b84, customScalarAdapters: sp1): SlugItem {
        var __typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        while (true) {
            // S0 returns the index of the next known key in RESPONSE_NAMES; any other value ends
            // the loop and builds the item, so __typename must have been read or the !! throws.
            when (reader.S0(RESPONSE_NAMES)) {
                0 -> __typename = ta.a.b(reader, customScalarAdapters)
                1 -> id = ta.i.b(reader, customScalarAdapters)
                2 -> title = ta.i.b(reader, customScalarAdapters)
                3 -> slug = ta.i.b(reader, customScalarAdapters)
                else -> return SlugItem(
                    __typename = __typename!!,
                    id = id,
                    title = title,
                    slug = slug
                )
            }
        }
    }
}
