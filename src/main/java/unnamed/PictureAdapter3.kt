/*
 * Converts Video values, imported here under the name Picture, to and from Apollo JSON. toJson
 * writes five fields in a fixed order, with __typename as a required string and the others as
 * nullable strings. fromJson reads fields in any order into locals and builds the object once the
 * loop ends.
 */
package unnamed

import unnamed.Video as Picture
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object PictureAdapter3 : Adapter<Picture> {
    /**
     * Order matters: selectName returns a position in this list, and the branches in fromJson rely
     * on those positions.
     */
    val FIELD_NAMES: List<String> = listOf("__typename", "id", "title", "providerName", "caption")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Picture) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("providerName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.providerName)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Picture {
        var ____typename: String? = null
        var id: String? = null
        var title: String? = null
        var providerName: String? = null
        var caption: String? = null
        while (true) {
            // Any result outside 0..4 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                // Only __typename goes through the non-null StringAdapter; the other fields accept
                // JSON null.
                0 -> ____typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> providerName = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        // If __typename never arrives it stays null and the !! throws NullPointerException, while
        // the other missing fields simply stay null.
        return Picture(____typename!!, id, title, providerName, caption)
    }
}
