package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object PictureAdapter3 : JsonAdapter<Picture> {
    /**
     * Order matters: selectName returns an index into this list, and read's branches 0 to 4 rely
     * on that position.
     */
    val FIELD_NAMES: List<String> = listOf("__typename", "id", "title", "providerName", "caption")

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Picture) {
        writer.writeName("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
        writer.writeName("id")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.id)
        writer.writeName("title")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
        writer.writeName("providerName")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.providerName)
        writer.writeName("caption")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.caption)
    }

    /**
     * Fields may arrive in any order; each is held in a local until selectName reports no further
     * known name.
     */
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Picture {
        var ____typename: String? = null
        var id: String? = null
        var title: String? = null
        var providerName: String? = null
        var caption: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> ____typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                1 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                2 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                3 -> providerName = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                4 -> caption = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // The non-null assertion throws if the payload never carried __typename; the other fields
        // stay null when missing.
        return Picture(____typename!!, id, title, providerName, caption)
    }
}
