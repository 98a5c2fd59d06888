package unnamed

object PublicPathAdapter : JsonAdapter<PublicPath> {

    /**
     * The position of each name is the branch index read takes, so the order must match read.
     */
    private val fieldNames = ListUtils2.listOf(
        "__typename",
        "publicId",
        "path"
    )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PublicPath {
        var _TypeName: String? = null
        var _PublicId: String? = null
        var _Path: String? = null

        loop@ while (true) {
            // The loop ends at the first index outside 0..2.
            when (reader.selectName(fieldNames)) {
                0 -> _TypeName = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> _PublicId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                2 -> _Path = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // __typename is required: if it never appeared, !! throws NullPointerException. publicId
        // and path may stay null.
        return PublicPath(
            _TypeName = _TypeName!!,
            _PublicId = _PublicId,
            _Path = _Path
        )
    }

    /**
     * All three names are always written, even when publicId or path is null.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicPath) {
        writer.writeName("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value._TypeName)
        with(value) {
            writer.writeName("publicId")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, _PublicId)
            writer.writeName("path")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, _Path)
        }
    }

}
