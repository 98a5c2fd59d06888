package unnamed

/**
 * Reads and writes a PathValue using the three field names below.
 */
object PublicIdPathAdapter : JsonAdapter<PathValue> {
    @JvmField
    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PathValue {
        var typename: String? = null
        var publicId: String? = null
        var path: String? = null

        while (true) {
            // selectName gives the field's position in FIELD_NAMES, or another value once no more
            // known fields follow.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return PathValue(typename!!, publicId, path)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PathValue,
    ) {
        // Field names are written in the same order as FIELD_NAMES.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("publicId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
