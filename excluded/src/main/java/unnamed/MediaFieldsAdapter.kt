package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object MediaFieldsAdapter: Adapter<Video> {
    val RESPONSE_NAMES = listOf("__typename", "id", "title", "providerName", "caption")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video {
        var __typename: String? = null
        var id: String? = null
        var title: String? = null
        var providerName: String? = null
        var caption: String? = null
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, so reordering that list breaks them;
            // any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> providerName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> caption = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename is the only required field; if the response lacks it, the !! throws
        // NullPointerException.
        return Video(
            __typename!!,
            id,
            title,
            providerName,
            caption
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video) {
        // Every field is written, in the same order as RESPONSE_NAMES; null optional values go
        // through the nullable adapter and are not skipped.
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("providerName")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("caption")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    }
}
