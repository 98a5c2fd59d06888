package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object PictureAdapter : Adapter<Video3> {
    /**
     * The order of the names must match the when branches below, because selectName returns an
     * index into this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "providerName", "caption")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Video3 {
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var providerName: String? = null
        var caption: String? = null

        // Keys can come in any order. The first unknown name ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.string.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.nullableString.fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.nullableString.fromJson(reader, customScalarAdapters)
                3 -> providerName = Adapters.nullableString.fromJson(reader, customScalarAdapters)
                4 -> caption = Adapters.nullableString.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException when "__typename" was absent. The other fields may stay
        // null.
        return Video3(
            typename = typename!!,
            id = id,
            title = title,
            providerName = providerName,
            caption = caption
        )
    }

    /**
     * Writes all five fields in a fixed order, including nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Video3) {
        writer.name("__typename")
        Adapters.string.toJson(writer, customScalarAdapters, value.typename)
        writer.name("id")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.title)
        writer.name("providerName")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("caption")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.caption)
    }
}
