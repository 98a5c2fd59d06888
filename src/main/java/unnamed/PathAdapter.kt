/*
 * Converts UrlData to and from JSON fields. fromJson matches each name against FIELD_NAMES by
 * index and reads the value with the matching adapter, while toJson writes the three fields in
 * fixed order.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PathAdapter : Adapter<UrlData> {
    /**
     * The index of each name must match the when branches in fromJson.
     */
    val FIELD_NAMES = listOf("__typename", "publicId", "path")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UrlData {
        var __typename: String? = null
        var publicId: String? = null
        var path: String? = null
        while (true) {
            // Any result outside 0–2 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename makes !! throw, while a missing publicId or path stays null.
        return UrlData(__typename = __typename!!, publicId = publicId, path = path)
    }

    /**
     * Writes names and values only and never opens or closes an object, so the caller must do
     * that.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UrlData) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
