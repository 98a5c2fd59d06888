/*
 * Converts image media objects between JSON and MediaData, field by field. fromJson loops over the
 * reader, using the position of each name in RESPONSE_NAMES to pick the matching adapter, and
 * builds MediaData once selectName returns an index outside that list; toJson writes the six
 * fields back in the same order. Only __typename must be present, while title, url, urlTemplate,
 * credit and ratio may be null or absent.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ImageDataAdapter : Adapter<MediaData> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MediaData {
        var _typename: String? = null

        var title: String? = null
        var url: String? = null
        var urlTemplate: String? = null
        var credit: String? = null
        var ratio: Double? = null

        whileLoop@while (true) {
            // Indices follow RESPONSE_NAMES: 0 is __typename, 1 title, 2 url, 3 urlTemplate, 4
            // credit, 5 ratio; a "ratio" key, for example, yields 5 and is read as a nullable
            // double.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> url = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                ) as String?
                3 -> urlTemplate = NullableStringAdapter
                    .fromJson(reader, customScalarAdapters) as String?
                4 -> credit = NullableStringAdapter
                    .fromJson(reader, customScalarAdapters) as String?
                5 -> ratio = NullableDoubleAdapter
                    .fromJson(reader, customScalarAdapters) as Double?
                else -> break@whileLoop
            }
        }

        // If no __typename was read, !! throws NullPointerException instead of returning a partial
        // object.
        return MediaData(
            _typename!!,
            title,
            url,
            urlTemplate,
            credit,
            ratio
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MediaData
    ) {
        // Every field is written, with nulls passed to the nullable adapters, so the output always
        // carries all six names.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("urlTemplate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlTemplate)
        writer.name("credit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
        writer.name("ratio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
    }

    /**
     * Reordering this list changes the indices matched in fromJson, so both must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "title",
        "url",
        "urlTemplate",
        "credit",
        "ratio"
    )
}
