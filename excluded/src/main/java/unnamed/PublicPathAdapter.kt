package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object PublicPathAdapter : JsonAdapter<Url> {

    /**
     * The position of each name is the branch index read takes, so the order must match read.
     */
    private val fieldNames = listOf(
        "__typename",
        "publicId",
        "path"
    )

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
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
        return Url(
            _TypeName = _TypeName!!,
            _PublicId = _PublicId,
            _Path = _Path
        )
    }

    /**
     * All three names are always written, even when publicId or path is null.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url) {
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
