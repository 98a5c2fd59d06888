package unnamed

import com.apollographql.apollo3.api.json.JsonReader

/**
 * Same pattern as ItemAdapter, applied to Url with three keys.
 */
object MediaAdapter : JsonAdapter<Url> {
    /**
     * Indices 0..2 map to typename, publicId and path in read, so keep this list and the when
     * branches in step.
     */
    val RESPONSE_NAMES: List<String> = (
        arrayOf(
            "__typename",
            "publicId",
            "path",
        ),
    ).asList()

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url) {
        writer.writeName("__typename")
        Adapters.stringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.typename)
        writer.writeName("publicId")
        Adapters.nullableStringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.publicId)
        writer.writeName("path")
        Adapters.nullableStringAdapter.write(writer = writer, customScalarAdapters = customScalarAdapters, value = value.path)
    }

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                1 -> publicId = Adapters.nullableStringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                2 -> path = Adapters.nullableStringAdapter.read(reader = reader, customScalarAdapters = customScalarAdapters)
                else -> {
                    // Only typename is required; a missing one makes the !! throw. publicId and
                    // path default to null.
                    return Url(
                        typename = typename!!,
                        publicId = publicId,
                        path = path,
                    )
                }
            }
        }
    }
}
