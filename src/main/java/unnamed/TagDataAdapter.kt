/*
 * Reads and writes a QualifierSpec as three nullable strings: id, slug and title. fromJson fills
 * fields as their names appear and returns at the first unmatched name, so a missing field stays
 * null instead of causing an error. toJson writes the three fields in list order.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object TagDataAdapter : Adapter<QualifierSpec> {
    val RESPONSE_NAMES: List<String> = listOf("id", "slug", "title")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): QualifierSpec {
        var id: String? = null
        var slug: String? = null
        var title: String? = null

        while (true) {

            // The index points into RESPONSE_NAMES (0 id, 1 slug, 2 title); any other value ends
            // the read and returns the values collected so far.
            val index = reader.selectName(RESPONSE_NAMES)
            when (index) {
                // A JSON null or a missing field leaves the value null, since every field uses the
                // nullable string adapter.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return QualifierSpec(
                    id,
                    slug,
                    title
                )
            }

        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: QualifierSpec
    ) {
        writer.name("id")
        // One nullable string adapter is reused for all three fields, so a null value is written
        // as JSON null.
        val stringAdapter = NullableStringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("title")
        stringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
