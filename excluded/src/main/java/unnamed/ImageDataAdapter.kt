package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object ImageDataAdapter : JsonAdapter<MediaData> {

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MediaData {
        var _typename: String? = null

        var title: String? = null
        var url: String? = null
        var urlTemplate: String? = null
        var credit: String? = null
        var ratio: Double? = null

        // Fields may arrive in any order. Each index is a position in RESPONSE_NAMES, and an
        // unmatched name ends the loop.
        whileLoop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // __typename is required. It is read with the non-null string adapter, and the
                // constructor call below asserts it was seen.
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                1 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                2 -> url = Adapters.NullableStringAdapter.read(
                    reader,
                    customScalarAdapters
                ) as String?
                3 -> urlTemplate = Adapters.NullableStringAdapter
                    .read(reader, customScalarAdapters) as String?
                4 -> credit = Adapters.NullableStringAdapter
                    .read(reader, customScalarAdapters) as String?
                5 -> ratio = Adapters.NullableDoubleAdapter
                    .read(reader, customScalarAdapters) as Double?
                else -> break@whileLoop
            }
        }

        return MediaData(
            _typename!!,
            title,
            url,
            urlTemplate,
            credit,
            ratio
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MediaData
    ) {
        // Every field name is always written, optional ones included, in the same order as
        // RESPONSE_NAMES.
        writer.writeName("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        writer.writeName("title")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.title)
        writer.writeName("url")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
        writer.writeName("urlTemplate")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.urlTemplate)
        writer.writeName("credit")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.credit)
        writer.writeName("ratio")
        Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.ratio)
    }

    /**
     * Order must match the case indices in read; reordering maps values to the wrong fields.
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
