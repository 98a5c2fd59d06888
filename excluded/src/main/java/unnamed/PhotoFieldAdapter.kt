package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object PhotoFieldAdapter : JsonAdapter<Picture> {
    /**
     * The order of this list fixes the indices that selectName returns in fromJson.
     */
    val FIELD_NAMES: List<String> = listOf(
        "__typename",
        "url",
        "urlTemplate",
        "credit",
        "caption",
        "ratio"
    )

    /**
     * Only __typename is written through the non-null adapter; the other fields may be written as
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Picture) {
        writer.writeName("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.writeName("url")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.writeName("urlTemplate")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlTemplate)
        writer.writeName("credit")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.credit)
        writer.writeName("caption")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        writer.writeName("ratio")
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Picture {
        var typename: String? = null
        var url: String? = null
        var urlTemplate: String? = null
        var credit: String? = null
        var caption: String? = null
        var ratio: Double? = null

        // The loop reads known fields in any order. Any other result from selectName, including
        // the end of the object, builds the result.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> urlTemplate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> credit = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> caption = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                5 -> ratio = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters) as Double?
                else -> return Picture(
                    typename = typename!!,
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
