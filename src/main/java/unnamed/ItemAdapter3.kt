/*
 * Converts Tag values to and from JSON objects for Apollo. fromJson asks the reader for each next
 * field name, matches it to an index in FIELD_NAMES and stores that field's value. It builds the
 * Tag when a result outside 0 to 3 comes back. toJson writes the same four fields in the same
 * order. It opens no object itself, so the caller must have begun one.
 */
package unnamed
import unnamed.Tag as ItemValue

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object ItemAdapter3 : Adapter<ItemValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemValue {
        // Fields missing from the JSON stay null, which id, title and slug accept.
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        while (true) {
            // The branch numbers depend on the order of FIELD_NAMES, so reordering that list
            // changes which field gets which value.
            when (reader.selectName(FIELD_NAMES)) {
                // __typename is read with the non-null adapter. If it never appears, the !! on it
                // throws when the Tag is built.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> return ItemValue(
                    __typename = typename!!,
                    id = id,
                    title = title,
                    slug = slug
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemValue) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        val nullableStringAdapter = NullableStringAdapter
        // One nullable adapter serves id, title and slug, and null values are written as JSON
        // null.
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }

    /**
     * Keep this order in step with the branch numbers in fromJson.
     */
    val FIELD_NAMES = listOf("__typename", "id", "title", "slug")
}
