/*
 * Converts a Picture to and from the fields of a JSON object with Apollo's scalar adapters.
 * Neither method opens or closes the object, so the caller must do that. toJson writes the six
 * fields in a fixed order, with __typename as a non-null string. fromJson fills one local per
 * field until selectName returns an index outside 0 to 5, then builds the Picture. Fields never
 * read stay null.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PhotoFieldAdapter : Adapter<Picture> {
    /**
     * The order here fixes the indexes that fromJson's when branches match, so adding or moving a
     * name means renumbering those branches.
     */
    val FIELD_NAMES: List<String> = listOf(
        "__typename",
        "url",
        "urlTemplate",
        "credit",
        "caption",
        "ratio"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Picture) {
        // The other five fields are written even when null, through the nullable adapters.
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

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Picture {
        var typename: String? = null
        var url: String? = null
        var urlTemplate: String? = null
        var credit: String? = null
        var caption: String? = null
        var ratio: Double? = null

        while (true) {
            // When a field appears twice, the later value overwrites the earlier one.
            when (reader.selectName(FIELD_NAMES)) {
                // The later typename!! throws NullPointerException if the object had no __typename
                // field.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> urlTemplate = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> credit = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                5 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters) as Double?
                else -> return Picture(
                    __typename = typename!!,
                    url = url,
                    urlTemplate = urlTemplate,
                    credit = credit,
                    caption = caption,
                    ratio = ratio
                )
            }
        }
    }
}
