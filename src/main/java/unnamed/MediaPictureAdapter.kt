/*
 * Converts the picture form of Media between JSON and the Media class: fromJson keeps each known
 * field that selectName finds until selectName answers an index outside FIELD_NAMES, and toJson
 * writes all six fields in that order.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes Media, the picture-shaped object (caption, no title).
 */
object MediaPictureAdapter : Adapter<Media> {
    /**
     * The branches of fromJson match these positions by number, so adding or moving a name means
     * renumbering them.
     */
    val FIELD_NAMES: List<String> = listOf("__typename", "url", "urlTemplate", "credit", "caption", "ratio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Media {
        // Each field starts null, so a key that is absent from the JSON leaves its property null.
        var typename: String? = null
        var url: String? = null
        var urlTemplate: String? = null
        var credit: String? = null
        var caption: String? = null
        var ratio: Double? = null
        while (true) {
            // A key read twice keeps its later value, as each branch overwrites.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without __typename stops here with a NullPointerException.
        return Media(typename!!, url, urlTemplate, credit, caption, ratio)
    }

    /**
     * Writes names and values into an object the caller has already opened; null fields become
     * JSON null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Media) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("urlTemplate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlTemplate)
        writer.name("credit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
        writer.name("caption")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.name("ratio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
    }
}
