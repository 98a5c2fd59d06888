/*
 * Converts Category3 to and from Apollo JSON. fromJson reads names in any order through
 * selectName, keeps the last value seen for each field, and builds the object once the else branch
 * is reached. toJson writes the five fields in a fixed order. Neither method opens or closes the
 * JSON object, so both rely on the obj() wrapper or a caller to do that.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object TitledEntityAdapter : Adapter<Category3> {

    /**
     * The order must match the branch indices in fromJson: selectName returns a position in this
     * list.
     */
    val FIELD_NAMES = listOf("__typename", "id", "title", "slug", "url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Category3 {
        // All fields start null, and a field absent from the input stays null.
        var __typename: String? = null
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var url: Url6? = null
        while (true) {
            // Any index outside 0..4 leads to the else branch, which returns the object. There
            // __typename and id must have been read or !! throws NullPointerException, while
            // title, slug and url may stay null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                3 -> slug = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )

                // url goes through PublicIdPathAdapter2 wrapped in nullable, so a JSON null gives
                // a null url.
                4 -> url = PublicIdPathAdapter2.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> return Category3(
                    __typename!!,
                    id!!,
                    title,
                    slug,
                    url
                )
            }
        }
    }

    /**
     * Writes the same names in the same order as FIELD_NAMES, so output read back by fromJson
     * yields the same values.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Category3
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename
        )
        writer.name("id")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id
        )
        writer.name("title")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.title
        )
        writer.name("slug")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.slug
        )
        // A null url is written as JSON null by the nullable wrapper.
        writer.name("url")
        PublicIdPathAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.url)
    }
}
