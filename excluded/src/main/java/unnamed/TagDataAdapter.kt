package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object TagDataAdapter : JsonAdapter<QualifierSpec> {
    val RESPONSE_NAMES: List<String> = listOf("id", "slug", "title")

    /**
     * All three fields are nullable; a missing name leaves that field null rather than failing.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): QualifierSpec {
        var id: String? = null
        var slug: String? = null
        var title: String? = null

        while (true) {

            val index = reader.selectName(RESPONSE_NAMES)
            // Any index outside 0..2 means no more known names, and the object is built from what
            // was read so far.
            when (index) {
                0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
        // Null values are still written with their name, so output always has all three keys.
        writer.writeName("id")
        val stringAdapter = Adapters.NullableStringAdapter
        stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.writeName("slug")
        stringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.writeName("title")
        stringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
