package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object LinkAdapter : JsonAdapter<Url3> {
    /**
     * Each position must match its branch in fromJson.
     */
    val FIELD_NAMES = listOf("__typename", "publicId", "path")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url3 {
        var __typename: String? = null
        var publicId: String? = null
        var path: String? = null

        // Any selectName result outside 0..2 ends the loop, and a repeated field keeps its last
        // value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> publicId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename makes the !! throw; publicId and path may stay null.
        return Url3(__typename = __typename!!, publicId = publicId, path = path)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url3) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("publicId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicId)
        writer.name("path")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
}
