package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object PublicPathAdapter3 : JsonAdapter<Url> {

    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Url,
    ) {
        writer.writeName("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.writeName("publicId")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.writeName("path")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Url {
        var typename: String? = null
        var id: String? = null
        var path: String? = null
        // Reads until selectName reports a name outside FIELD_NAMES; a later field after that
        // point is not read.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // __typename is required and throws if absent; publicId and path may stay null.
        return Url(typename!!, id, path)
    }
}
